package app.bitmap

/**
 * The size a [ScaleConfig] decodes an image to (ResourceBitmapLoader.decodeSize/decodeBitmap):
 * the image's own size, the full-HD 1080x1920 target, or a given width and height.
 */
sealed interface ImageScale

/** The image's own size. */
object DefaultErrorSupplier : ImageScale

/** A 1080x1920 target; the decoded bitmap is also shrunk to fit within it (transformBitmap). */
object TargetScale : ImageScale

/** A given target width and height. */
data class ScaleSize(val width: Int, val height: Int) : ImageScale
