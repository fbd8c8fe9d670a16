/*
 * Builds a switch lookup table from PrimitiveKind ordinals to case numbers 1 to 8, in the order
 * boolean, char, byte, short, int, float, long, double. Any other kind keeps 0. Each store is
 * wrapped so a NoSuchFieldError for a missing constant skips that slot rather than failing class
 * initialization.
 */
package reflect.internal;

import builtins.PrimitiveKind;

public abstract class PrimitiveTypeMappings {
    public static final int[] $SwitchMap$builtins$PrimitiveKind;

    static {
        // Sized from values(), so every constant's ordinal is a valid index.
        int[] iArr = new int[PrimitiveKind.values().length];
        try {
            iArr[PrimitiveKind.BOOLEAN.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[PrimitiveKind.CHAR.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[PrimitiveKind.BYTE.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[PrimitiveKind.SHORT.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[PrimitiveKind.INT.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[PrimitiveKind.FLOAT.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[PrimitiveKind.LONG.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr[PrimitiveKind.DOUBLE.ordinal()] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        $SwitchMap$builtins$PrimitiveKind = iArr;
    }
}
