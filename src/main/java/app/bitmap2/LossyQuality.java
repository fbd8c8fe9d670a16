/*
 * Describes a lossy encoding setting whose quality is always 75, so instances carry no state of
 * their own and any two of them are interchangeable.
 */
package app.bitmap2;

import kotlin.UByte;

import strings.HashUtils;

// The quality is fixed at 75.
public final class LossyQuality {

    /**
     * Equality uses no per-instance data, so any LossyQuality matches any other LossyQuality.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LossyQuality)) {
            return false;
        }
        ((LossyQuality) other).getClass();
        return true;
    }

    public final int hashCode() {
        UByte.Companion companion = UByte.Companion;
        // Byte.hashCode widens the byte to int, so every instance hashes to 75.
        return Byte.hashCode((byte) 75);
    }

    public final String toString() {
        UByte.Companion companion = UByte.Companion;
        return HashUtils.concat("Lossy(quality=", String.valueOf(75), ")");
    }
}
