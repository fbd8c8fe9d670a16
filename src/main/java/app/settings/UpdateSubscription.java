/*
 * Immutable settings action carrying whether a subscription is active. equals and hashCode use
 * only that flag, and toString renders, for example, UpdateSubscription(hasActive=true).
 */
package app.settings;

import strings.HashUtils;

public final class UpdateSubscription implements SettingsAction {
    public final boolean hasActive;

    public UpdateSubscription(boolean z) {
        this.hasActive = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateSubscription)) {
            return false;
        }
        return this.hasActive == ((UpdateSubscription) obj).hasActive;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.hasActive);
    }

    @Override
    public final String toString() {
        return HashUtils.appendAndBuild(new StringBuilder("UpdateSubscription(hasActive="), this.hasActive, ")");
    }
}
