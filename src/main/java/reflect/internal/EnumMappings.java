/*
 * Builds a switch lookup table for KindCode, sized to the number of constants. Positions 0 to 5
 * map to case numbers 5, 6, 1, 4, 2, 3, and any further slot stays 0. Each store sits in its own
 * try, so a NoSuchFieldError leaves that slot 0 instead of failing class initialization.
 */
package reflect.internal;

import java.util.LinkedHashMap;

import kinds.KindCode;

public abstract class EnumMappings {
    public static final int[] $SwitchMap$kinds$KindCode;

    static {
        int[] iArr = new int[KindCode.values().length];
        try {
            LinkedHashMap map = KindCode.byId;
            iArr[2] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            LinkedHashMap map = KindCode.byId;
            iArr[4] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            LinkedHashMap map = KindCode.byId;
            iArr[5] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            LinkedHashMap map = KindCode.byId;
            iArr[3] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            LinkedHashMap map = KindCode.byId;
            iArr[0] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            LinkedHashMap map = KindCode.byId;
            iArr[1] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        $SwitchMap$kinds$KindCode = iArr;
    }
}
