/*
 * Packs a buffer index and a generation into one long and prints them back out as separate values.
 */
package media.codec;

import app.format.StringFormatter;

/**
 * Packs an index and a generation into one long.
 *
 * <p>Layout: [index: 32 bits | generation: 32 bits]
 */
public final class AvailableBuffer {
    public final long value;

    public static long pack(int index, int generation) {
        // The mask keeps a negative generation from overwriting the index: pack(2, 5) is
        // 0x0000000200000005, which describe prints as index=2, generation=5.
        return ((long) index << 32) | (generation & 0xFFFFFFFFL);
    }

    public AvailableBuffer(long value) {
        this.value = value;
    }

    public static String describe(long value) {
        return StringFormatter.format("AvailableBuffer(index=", (int)(value >> 32), ", generation=", (int) value, ")");
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof AvailableBuffer && ((AvailableBuffer) obj).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return describe(value);
    }
}
