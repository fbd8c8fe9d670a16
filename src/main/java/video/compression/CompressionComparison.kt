/*
 * Derives byte savings between an original and a compressed video's computed sizes, plus a 2D
 * transform built once at construction.
 */
package video.compression

import org.joml.Matrix4f as e_2
import debug.debugString
import kotlin.math.max

/**
 * Compares original and compressed video metrics.
 */
data class CompressionComparison(
    val original: EncodedVideoInfo,
    val compressed: EncodedVideoInfo,
) {
    /**
     * Negative when the compressed raw size is the larger one.
     */
    val bytesSaved: Long = original.rawSize - compressed.rawSize
    val estimatedBytesSaved: Long = original.estimatedSize - compressed.estimatedSize

    /** Projection centred on the compressed frame, multiplied by the fit scale. */
    val transform: e_2

    init {
        // Takes the larger axis ratio: original 1000x1000 to compressed 500x800 gives max(0.5,
        // 0.8) = 0.8.
        val scale = max(
            compressed.resolution.width.toFloat() / original.resolution.width,
            compressed.resolution.height.toFloat() / original.resolution.height
        )
        val compressedWidthHalf = compressed.resolution.width * 0.5F
        val compressedHeightHalf = compressed.resolution.height * 0.5F

        val projection = e_2()
        projection.setOrtho2D(
            -compressedWidthHalf, compressedWidthHalf,
            -compressedHeightHalf, compressedHeightHalf
        )
        val scaling = e_2()
        // Scales in place into scaling and returns it, so scaled is the same matrix object.
        val scaled = scaling.scale(scale, scale, 1F, scaling)
        val product = e_2()
        // Stores projection times scaled in product, so points get the scale before the
        // orthographic projection.
        projection.mul(scaled, product)
        transform = product
    }

    override fun toString(): String = debugString {
        "CompressionComparison(original=$original, compressed=$compressed)"
    }
}
