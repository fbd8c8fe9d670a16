/*
 * Billing message asking for purchases to be refreshed, with force as its only data. Equality and
 * hashing depend on force alone, so there are just two distinct values, and RepeatTrigger sends
 * the false one.
 */
package app.billing3;

public final class UpdatePurchases implements BillingEvent {

    public final boolean force;

    public UpdatePurchases(boolean force) {
        this.force = force;
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this == o) {
            result = true;
        } else if (o instanceof UpdatePurchases) {
            UpdatePurchases that = (UpdatePurchases) o;
            if (this.force == that.force) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.force);
    }

    @Override
    public String toString() {
        return "UpdatePurchases(force=" + this.force + ")";
    }

}
