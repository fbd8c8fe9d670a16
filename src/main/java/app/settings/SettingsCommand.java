/*
 * Marker interface with no members, giving settings commands one shared type.
 */
package app.settings;

public interface SettingsCommand {
}
