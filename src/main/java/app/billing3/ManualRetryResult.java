/*
 * BillingResult counterpart of ManualRetry, with the same single status, the same equality by
 * class and code, and the code as its hash. A ManualRetry and a ManualRetryResult with equal codes
 * are never equal, because each checks for its own class.
 */
package app.billing3;

import java.util.List;

public final class ManualRetryResult implements BillingResult {

    public final int status;

    public ManualRetryResult(int status) {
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
            // The break on a matching code skips the false assignment at the end of the block.
            matched:
            {
                if (o instanceof ManualRetryResult) {
                    ManualRetryResult that = (ManualRetryResult) o;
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
        // Equal codes give equal hashes, for example 4 hashes to 4.
        return Integer.hashCode(status);
    }

    @Override
    public String toString() {
        String description = BillingStatus.describe(status);
        return "ManualRetry(status=" + description + ")";
    }

}
