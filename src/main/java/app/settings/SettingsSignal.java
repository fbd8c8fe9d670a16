/*
 * Marker interface with no members, giving settings signals one shared type.
 */
package app.settings;

public interface SettingsSignal {
}
