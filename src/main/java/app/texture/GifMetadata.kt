/*
 * Carries an image's facts: its resolution, a timing handle, its atlases, whether it is animated,
 * and an optional MultipleTextures. Equality compares all five values.
 */
package app.texture

import app.gif.RendererHandle
import assets.ImageInfo
import app.datatypes.Resolution
import strings.HashUtils

class GifMetadata(
    override val resolution: Resolution,
    val timing: RendererHandle,
    val atlases: List<Any?>,
    val isAnimated: Boolean,
    val multipleTextures: MultipleTextures?
) : ImageInfo {

    fun resolution(): Resolution {
        return this.resolution
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GifMetadata) return false

        if (this.resolution != other.resolution) return false
        if (this.timing != other.timing) return false
        if (this.atlases != other.atlases) return false
        if (this.isAnimated != other.isAnimated) return false
        return this.multipleTextures == other.multipleTextures
    }

    override fun hashCode(): Int {
        val result = this.resolution.hashCode() * 31
        // Atlases are combined through HashUtils.combine after resolution and timing, each step
        // using multiplier 31.
        val c = HashUtils.combine(this.atlases, (this.timing.hashCode() + result) * 31, 31)
        val e = this.multipleTextures
        // The last term uses the texture list's hash, which equals MultipleTextures.hashCode, so
        // equal metadata still hash equally; a null MultipleTextures adds 0.
        return HashUtils.hashBoolean(c, 31, this.isAnimated) + (e?.textures?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return ("GifMetadata(resolution=" + this.resolution + ", timing=" + this.timing +
            ", atlases=" + this.atlases + ", isAnimated=" + this.isAnimated +
            ", multipleTextures=" + this.multipleTextures + ")")
    }
}
