/*
 * Marker interface with no members, implemented by settings actions such as UpdateSubscription.
 */
package app.settings;

public interface SettingsAction {
}
