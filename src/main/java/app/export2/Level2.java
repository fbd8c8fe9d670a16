/*
 * Wraps a long that is treated as unsigned when it is ordered, printed and incremented.
 * Incrementing changes only the low 32-bit half.
 */
package app.export2;

import app.util3.A_2;

public final class Level2 implements Comparable {
    public final long value;

    public Level2(long value) {
        this.value = value;
    }

    /**
     * Flipping the sign bit maps unsigned order onto signed order. For example, -1, the largest
     * unsigned value, becomes Long.MAX_VALUE and sorts after 1. A non-Level2 argument throws
     * ClassCastException.
     */
    @Override
    public final int compareTo(Object other) {
        long otherValue = ((Level2)other).value;
        long ownValue = this.value;
        // unsigned comparison
        return Long.compare(ownValue ^ Long.MIN_VALUE, otherValue ^ Long.MIN_VALUE);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Level2)) {
            return false;
        } else {
            return this.value == ((Level2)other).value;
        }
    }

    /**
     * The unsigned shift returns the high half with no sign fill.
     */
    public static final int highBits(long value) {
        kotlin.ULong.Companion longCompanion = A_2.L;
        kotlin.UInt.Companion intCompanion = kotlin.UInt.Companion;
        return (int)(value >>> 32);
    }

    @Override
    public int hashCode() {
        kotlin.ULong.Companion longCompanion = A_2.L;
        return Long.hashCode(this.value);
    }

    @Override
    public String toString() {
        return asString(this.value);
    }

    public static String asString(long value) {
        return "Level(value=" + A_2.b(value) + ")";
    }

    // Adds one to the low 32 bits (wrapping) and keeps the high 32 bits.
    public static final long increment(long value) {
        int high = highBits(value);
        kotlin.UInt.Companion intCompanion = kotlin.UInt.Companion;
        kotlin.ULong.Companion longCompanion = A_2.L;
        // For example, 0x2_FFFFFFFF has a low half of 0xFFFFFFFF, which wraps to 0 and gives
        // 0x2_00000000; the carry never reaches the high half.
        return (int)value + 1 & 0xffffffffL | (high & 0xffffffffL) << 32;
    }
}
