/*
 * Image info for a rasterized shape: it holds the texture resolution plus the vector path and
 * stroke width it was drawn from, with value equality over all three fields.
 */
package app.video

import app.datatypes.Resolution
import app.datatypes.VectorPath
import assets.ImageInfo

class ShapeImageMetadata(
    override val resolution: Resolution,
    val shape: VectorPath,
    val stroke: Float,
) : ImageInfo {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShapeImageMetadata) return false
        val that = other
        if (resolution != that.resolution) return false
        if (shape != that.shape) return false
        // Float compareTo treats NaN as equal to NaN and keeps 0.0 and -0.0 apart, which matches
        // Float hashCode.
        if (stroke.compareTo(that.stroke) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        var result = resolution.hashCode()
        result = 31 * result + shape.hashCode()
        result = 31 * result + stroke.hashCode()
        return result
    }

    override fun toString(): String =
        "ShapeImageMetadata(resolution=$resolution, shape=$shape, stroke=$stroke)"
}
