/*
 * Stateless singleton settings effect. Every OpenPrivacyPolicy instance is equal to every other,
 * hashCode is a fixed constant consistent with that, and toString returns the type name.
 */
package app.settings;

public final class OpenPrivacyPolicy implements SettingsEffect {
    public static final OpenPrivacyPolicy instance = new OpenPrivacyPolicy();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof OpenPrivacyPolicy) && true;
    }

    @Override
    public final int hashCode() {
        return -578448024;
    }

    @Override
    public final String toString() {
        return "OpenPrivacyPolicy";
    }
}
