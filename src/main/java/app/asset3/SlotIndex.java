/*
 * Wraps a packed long as a PageIndexResult, printed through AssetIndex.describe in the same way as
 * ElementIndex.
 */
package app.asset3;

import app.util3.LongValue;

public final class SlotIndex implements PageIndexResult {
    public final long value;

    public SlotIndex(long value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        // The identity check returns early, before the type test and the LongValue.areEqual
        // comparison.
        if (this == other) {
            return true;
        }
        if (!(other instanceof SlotIndex)) {
            return false;
        }
        long v2 = ((SlotIndex) other).value;
        return LongValue.areEqual(this.value, v2);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public final String toString() {
        // For value 4294967301 this prints Index(index=AssetIndex(index: 5, generation: 1)).
        String inner = AssetIndex.describe(value);
        StringBuilder sb = new StringBuilder();
        sb.append("Index(index=");
        sb.append(inner);
        sb.append(')');
        return sb.toString();
    }
}
