/*
 * Builds a lookup once, at class load, from a Bitmap.Config ordinal to 1, 2 or 3 for ALPHA_8,
 * RGB_565 and ARGB_8888; every other config stays 0.
 */
package app.video;

import android.graphics.Bitmap;

/**
 * Switch table for Bitmap.Config values.
 */
public abstract class BitmapConfigOrdinals {
    public static final int[] $SwitchMap$android$graphics$Bitmap$Config;

    static {
        // Sized from values(), so every ordinal of the running platform's enum has a slot.
        int[] table = new int[Bitmap.Config.values().length];
        try {
            // A constant missing at runtime raises NoSuchFieldError; catching it leaves that slot
            // 0 instead of failing class initialization.
            table[Bitmap.Config.ALPHA_8.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[Bitmap.Config.RGB_565.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            table[Bitmap.Config.ARGB_8888.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$graphics$Bitmap$Config = table;
    }
}
