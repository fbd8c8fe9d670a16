/*
 * Packs an index and a generation into one long and wraps that long as a value; pack builds it,
 * generation and describe read it back, and equality, hashing and printing all use the raw long.
 */
package app.asset3;

public final class AssetIndex {
    public final long index;

    public AssetIndex(long index) {
        this.index = index;
    }

    // Low 32 bits hold the index, high 32 bits the generation.
    public static long pack(int generation, long index) {
        // Example: pack(1, 5) gives 5 | 1 << 32 = 4294967301; the masks keep a negative int from
        // sign-extending into the other half.
        int low = (int) index;
        return (low & 4294967295L) | ((generation & 4294967295L) << 32);
    }

    public static final int generation(long value) {
        return (int) (value >>> 32);
    }

    public static String describe(long value) {
        StringBuilder sb = new StringBuilder();
        sb.append("AssetIndex(index: ");
        sb.append(Integer.toUnsignedString((int) value));
        sb.append(", generation: ");
        sb.append(Integer.toUnsignedString(generation(value)));
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof AssetIndex) {
            long v2 = ((AssetIndex) other).index;
            if (this.index == v2) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(index);
    }

    @Override
    public final String toString() {
        return describe(index);
    }
}
