/*
 * Value-type SubscriptionResult carrying one boolean: two instances are equal exactly when their
 * status values match, the hash follows Boolean.hashCode, and toString prints the status inside a
 * fixed label.
 */
package app.billing;

public final class UpdateSubscriptionStatus implements SubscriptionResult {
    public final boolean status;

    public UpdateSubscriptionStatus(boolean status) {
        this.status = status;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof UpdateSubscriptionStatus)) {
                return false;
            }
            if (this.status != ((UpdateSubscriptionStatus) other).status) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.status);
    }

    @Override
    public final String toString() {
        return "UpdateGooglePlaySubscriptionStatus(status=" + this.status + ")";
    }
}
