/*
 * Carries one subscription flag as a PreviewAction; equality, hash and text all come from that
 * flag alone, so two updates with the same flag are equal.
 */
package app.dradelix;

public final class SubscriptionStatusUpdated implements PreviewAction {
    public final boolean hasSubscription;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubscriptionStatusUpdated)) {
            return false;
        }
        SubscriptionStatusUpdated that = (SubscriptionStatusUpdated) other;
        return this.hasSubscription == that.hasSubscription;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so equal objects always share a
        // hash.
        return Boolean.hashCode(this.hasSubscription);
    }

    @Override
    public String toString() {
        return "SubscriptionStatusUpdated(hasSubscription=" + this.hasSubscription + ")";
    }

    public SubscriptionStatusUpdated(boolean hasSubscription) {
        this.hasSubscription = hasSubscription;
    }
}
