/*
 * Status-carrying value exposed through StatusHolder. Equality needs another ManualRetry with the
 * same code. hashCode returns the code, so equal objects hash alike, and toString goes through
 * BillingStatus.describe.
 */
package app.billing3;

import java.util.List;

public final class ManualRetry implements StatusHolder {

    public final int status;

    public ManualRetry(int status) {
        this.status = status;
    }

    @Override
    public int getStatus() {
        return this.status;
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this == o) {
            result = true;
        } else {
            // On a match, the break leaves result true; otherwise the block ends by setting false.
            matched:
            {
                if (o instanceof ManualRetry) {
                    ManualRetry that = (ManualRetry) o;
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
        // Returns the code itself, so status -1 hashes to -1.
        return Integer.hashCode(this.status);
    }

    @Override
    public String toString() {
        String description = BillingStatus.describe(this.status);
        return "ManualRetry(status=" + description + ")";
    }

}
