package app.core;

/**
 * Compose library composables and helpers under the name that the compiled-form code imports; see
 * compat.ComposeUtils. The scene apps also build their pipelines through it: core's grab-bag functions
 * (core/ComposeUtils.kt) under the names its callers use.
 */
public final class ComposeUtils extends compat.ComposeUtils {
    private ComposeUtils() {}

    /** A background's colour as Compose's Color: BackgroundColor already holds one (graphics.ColorValue), so it is handed back. */
    public static Object toComposeColor(Object color) {
        return color;
    }

    public static WorldBuilder createStartupPipeline() {
        return core.ComposeUtilsKt.initComposeRecomposeScope();
    }

    public static WorldBuilder createPipeline(boolean shouldInitFirstAndLastStages) {
        return core.ComposeUtilsKt.createPipeline(shouldInitFirstAndLastStages);
    }

    /** core's Bitmap.scaleBitmapTo: a copy at the resolution (the source recycled), or the source if it has it. */
    public static android.graphics.Bitmap scaleToResolution(android.graphics.Bitmap bitmap, app.datatypes.Resolution resolution) {
        return core.ComposeUtilsKt.scaleBitmapTo(bitmap, resolution);
    }
}
