/*
 * Resolves to a fixed width and height, whatever the resolution or image size.
 */
package app.mesh

import app.datatypes.Resolution
import app.datatypes.Size2

data class Size(val width: Float, val height: Float) : Transformer {
    override fun resolve(resolution: Resolution, imageSize: Size2) = Size2(width, height)
}
