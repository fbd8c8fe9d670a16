/*
 * Value object for a billing result that carries a failed response code. Two instances are equal
 * only when both are Failure objects with the same status, so a Failure and a Fatal holding the
 * same code stay distinct. hashCode and toString are built from the same code.
 */
package app.billing3;

import java.util.List;

public final class Failure implements BillingResult {
    public final int status;

    public Failure(int status) {
        this.status = status;
    }

    public int getStatus() {
        return this.status;
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this == o) {
            result = true;
        } else {
            // Breaking out of this labeled block on a match skips the assignment of false below.
            matched:
            {
                if (o instanceof Failure) {
                    Failure that = (Failure) o;
                    if (BillingStatus.isSameStatus(this.status, that.status)) {
                        result = true;
                        break matched;
                    }
                }

                result = false;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        List<Integer> statuses = BillingStatus.knownStatuses;
        // Returns the status itself, so 6 hashes to 6, consistent with equals.
        return Integer.hashCode(this.status);
    }

    @Override
    public String toString() {
        String description = BillingStatus.describe(this.status);
        return "Failure(status=" + description + ")";
    }
}
