/*
 * State update holding one subscription-active flag; equality, hashCode and toString are based on
 * that flag only.
 */
package app.editor.action2;

import strings.HashUtils;

public final class UpdateSubscriptionState
    implements ExportState {

    public final boolean isActive;

    public UpdateSubscriptionState(
            final boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public final boolean equals(
    final Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof UpdateSubscriptionState) {
            final var that = (UpdateSubscriptionState) other;
            // Updates with the same flag are equal, so true and true match while true and false do
            // not.
            return this.isActive == that.isActive;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(
                this.isActive);
    }

    @Override
    public final String toString() {
        return HashUtils.append(new StringBuilder("UpdateSubscriptionState(isActive="), this.isActive, ")");
    }
}
