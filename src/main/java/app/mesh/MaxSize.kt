/*
 * Picks a target size from the screen resolution: the full resolution when no aspect ratio is set,
 * otherwise a box built on the shorter resolution side.
 */
package app.mesh

import app.datatypes.Resolution
import app.datatypes.Size2
import kotlin.math.min

data class MaxSize(val aspectRatio: Float? = null): Transformer {
    override fun resolve(resolution: Resolution, imageSize: Size2): Size2 {
        if (aspectRatio == null) {
            return Size2(resolution.width.toFloat(), resolution.height.toFloat())
        }
        val minDimension = min(resolution.width.toFloat(), resolution.height.toFloat())

        val scaledWidth = minDimension / aspectRatio
        val scaledHeight = minDimension * aspectRatio

        // Example: 1920x1080 with ratio 2 gives min 1080 and scaledWidth 540, which fits, so the
        // result is 540x1080.
        return if (scaledWidth <= resolution.width) {
            Size2(scaledWidth, minDimension)
        } else {
            Size2(minDimension, scaledHeight)
        }
    }
}
