/*
 * Wraps a packed long as an AssetKey that is compared, hashed and printed by its raw value.
 */
package app.asset3;

public final class ElementIndex implements AssetKey {
    public final long value;

    public ElementIndex(long value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ElementIndex)) {
            return false;
        }
        long v2 = ((ElementIndex) other).value;
        return this.value == v2;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public final String toString() {
        // Prints the packed parts via AssetIndex.describe, so value 4294967301 gives
        // Index(index=AssetIndex(index: 5, generation: 1)).
        String inner = AssetIndex.describe(value);
        StringBuilder sb = new StringBuilder();
        sb.append("Index(index=");
        sb.append(inner);
        sb.append(')');
        return sb.toString();
    }
}
