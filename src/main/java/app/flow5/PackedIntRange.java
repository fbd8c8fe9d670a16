/*
 * Stores an int range as one long, with first in the high 32 bits and last in the low 32, and
 * exposes it as a Kotlin ClosedRange whose emptiness and membership checks go to RangeDefaults.
 */
package app.flow5;

import app.defaults.RangeDefaults;
import kotlin.ranges.ClosedRange;

public final class PackedIntRange implements ClosedRange {
    public final long value;
    public PackedIntRange(long value) {this.value = value;}

    // first goes to the high 32 bits, last to the low 32 bits
    public static long pack(int first, int last){
        // The mask stops a negative last from sign-extending over first: pack(1, -1) gives
        // 0x00000001FFFFFFFF, while an unmasked -1 would set all 64 bits.
        return (long) first << 32 | last & 0xffffffffL;
    }
    public static Integer unpackFirst(long packed){
        return (int)(packed >> 32);
    }


    @Override
    public Comparable getStart() {
        return unpackFirst(value);
    }

    @Override
    public Comparable getEndInclusive() {
        // The cast keeps only the low 32 bits, which recovers last with its sign.
        return (int) value;
    }

    @Override
    public boolean isEmpty() {
        return RangeDefaults.isEmpty(this);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return "PackedIntRange(packed=" + value + ")";
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PackedIntRange && value == ((PackedIntRange) obj).value;
    }

    @Override
    public boolean contains(Comparable element) {
        return RangeDefaults.contains(this, ((Number) (Object) element).intValue());
    }
}
