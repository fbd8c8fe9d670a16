/*
 * Marker interface with no members, implemented by settings effects such as OpenPrivacyPolicy.
 */
package app.settings;

public interface SettingsEffect {
}
