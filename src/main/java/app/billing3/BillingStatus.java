/*
 * Wraps an integer billing response code as a value type and offers static helpers that Failure,
 * Fatal, ManualRetry and the setup message use to compare and render codes. Equality and hashing
 * depend on the code alone.
 */
package app.billing3;

import java.util.List;

import util.ListUtils;

import app.format.StringFormatter;

public final class BillingStatus {

    /**
     * The twelve codes from -2 to 8 plus 12, in ascending order. This is the only list the static
     * block keeps in a field.
     */
    public static final List<Integer> knownStatuses;

    public final int status;

    static {
        Integer[] elements = new Integer[]{12, -1, 2, 3, 6, 7, 8};
        Integer[] otherElements = new Integer[]{-2, 1, 4, 5};
        Integer[] allElements = new Integer[]{-2, -1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 12};
        ListUtils.immutable(ListUtils.asList(elements));
        ListUtils.immutable(ListUtils.asList(otherElements));
        knownStatuses = ListUtils.asList(allElements);
    }

    public BillingStatus(int status) {
        this.status = status;
    }

    /**
     * Plain int comparison, which the status wrapper classes use as their equality rule.
     */
    public static final boolean isSameStatus(int status, int other) {
        return status == other;
    }

    @Override
    public String toString() {
        return describe(status);
    }

    /**
     * Passes the code to StringFormatter.format with the "BillingStatus(status=" prefix and ")"
     * suffix, so toString and the wrapper classes share one format.
     */
    public static String describe(int status) {
        return StringFormatter.format(status, "BillingStatus(status=", ")");
    }

    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (other instanceof BillingStatus) {
            BillingStatus that = (BillingStatus) other;
            if (this.status == that.status) {
                result = true;
                return result;

            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so status 3 hashes to 3, which matches
        // equals.
        return Integer.hashCode(this.status);
    }
}
