/*
 * Value implementing SubscriptionManagementEvent that wraps one boolean, isActive. Two instances
 * built with the same flag compare equal and share a hashCode, because both methods use only that
 * flag.
 */
package app.signin.flow;

import strings.HashUtils;

public final class UpdateSubscriptionValue implements SubscriptionManagementEvent {
    public final boolean isActive;

    public UpdateSubscriptionValue(boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateSubscriptionValue)) return false;
        UpdateSubscriptionValue that = (UpdateSubscriptionValue) other;
        // With a single boolean field, there are just two distinct values: every instance equals
        // one built with the same flag.
        return this.isActive == that.isActive;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isActive);
    }

    @Override
    public final String toString() {
        // The text is produced by passing this prefix, the flag and a closing parenthesis to
        // HashUtils.appendAndBuild.
        return HashUtils.appendAndBuild(new StringBuilder("UpdateSubscriptionValue(isActive="), this.isActive, ")");
    }
}
