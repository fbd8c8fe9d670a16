package app.mesh

import app.datatypes.Resolution
import app.datatypes.Size2

/**
 * The image's own size times [factor]; the resolution is ignored (a shape's mesh when the layer has
 * no size yet: its raster at 1.0).
 */
data class ScaledSizing(val factor: Float) : Transformer {
    override fun resolve(resolution: Resolution, imageSize: Size2) = Size2(imageSize.width * factor, imageSize.height * factor)
}
