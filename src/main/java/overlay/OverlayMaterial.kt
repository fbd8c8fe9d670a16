/*
 * Describes one overlay draw for the shared overlay fragment program, which blends content over a
 * base image. The uniform list always binds the base image to texture unit 0, then adds parameters
 * according to the kind of content. Image and GIF content get a second sampler on unit 1.
 * Colour-fill content gets gradient uniforms instead. The defaultTextures property feeds those
 * same units, so the sampler uniforms and the bound assets stay in step. Equality and hashing
 * cover exactly the five constructor properties.
 */
package overlay

import kotlinx.collections.immutable.toImmutableList
import uniform.UniformFactory
import app.flow11.toGradientSpec
import app.asset3.AssetHandle
import app.render6.BaseMaterial
import app.render6.BlendMode
import app.media.OverlayAlphaMode
import app.media13.OverlayMode
import app.shader.HandleHolder
import gl.ActiveTexture
import gl.UniformData

internal class OverlayMaterial(
    val baseImage: AssetHandle,
    val blendContent: OverlayItem,
    val mode: OverlayMode,
    val strength: Float,
    val overlayAlphaMode: OverlayAlphaMode,
) : BaseMaterial() {
    override val program: HandleHolder
        get() = OverlayShader.FRAGMENT_PROGRAM
    override val blendMode: BlendMode
        get() = BlendMode.Blend
    /**
     * Each uniform is keyed by its shader name, so the names here must match the fragment shader.
     */
    override val uniforms =
        (listOf(
            UniformData(
                "u_base",
                UniformFactory::texture2D,
                ActiveTexture(0),
            ),


            ).let {
            // Only texture-backed content needs the u_blend sampler; a colour fill leaves unit 1
            // unused.
            if (blendContent is ImageHandle || blendContent is GifHandle) {
                it + UniformData(
                    "u_blend",
                    UniformFactory::texture2D,
                    ActiveTexture(1),
                )
            } else {
                it

            }
        } + UniformData(
            "u_strength",
            UniformFactory::float,
            strength,
        ) + UniformData(
            "u_mode",
            UniformFactory::int,
            mode.code,
        ) + (if (blendContent is ColorFill) {
            // The gradient spec is derived from the fill and supplies the size, stop positions,
            // colours and rotation below.
            val spec = toGradientSpec(blendContent.fill)
            listOf(
                UniformData(
                    "u_gradient_size",
                    UniformFactory::int,
                    spec.id,
                ),

                UniformData(
                    "u_gradient_positions",
                    UniformFactory::floatArray,
                    spec.positions,
                ),
                UniformData(
                    "u_gradient_colors",
                    UniformSetter.uniformFactory,
                    spec.colors,
                ),
                UniformData(
                    "u_gradient_rotation",
                    UniformFactory::float,
                    spec.offset,
                ),
                UniformData(
                    "u_gradient_type",
                    UniformFactory::int,
                    if (spec.enabled) {
                        // u_gradient_type is 0 when the spec reports enabled, otherwise 1.
                        0
                    } else {
                        1
                    },
                ),
            )
        } else {

            // Texture content sends no gradient uniforms at all.
            listOf<UniformData>()
        }) + UniformData(
            "u_content",
            UniformFactory::int,
            when (blendContent) {
                is ColorFill -> 0
                is ImageHandle -> 1
                is GifHandle -> 2
            }
        ) + UniformData(
            "u_alpha_mode",
            UniformFactory::int,
            overlayAlphaMode.code,
        )).toImmutableList()

    /**
     * Two materials are equal only when all five constructor properties match; the derived
     * uniforms and textures follow from these.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OverlayMaterial) return false
        if (baseImage != other.baseImage) return false
        if (blendContent != other.blendContent) return false
        if (mode != other.mode) return false
        if (strength.compareTo(other.strength) != 0) return false
        if (overlayAlphaMode != other.overlayAlphaMode) return false

        return true
    }

    /**
     * Combines the same five properties as equals, so equal materials produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = baseImage.hashCode()
        result = 31 * result + blendContent.hashCode()
        result = 31 * result + mode.hashCode()
        result = 31 * result + strength.hashCode()
        result = 31 * result + overlayAlphaMode.hashCode()
        return result
    }

    override fun toString(): String =
        "OverlayMaterial(" +
                "baseImage=$baseImage, " +
                "blendContent=$blendContent, " +
                "mode=$mode, " +
                "strength=$strength, " +
                "overlayAlphaMode=$overlayAlphaMode" +
                ")"

    /**
     * Unit 0 always carries the base image, and unit 1 carries the GIF or image handle. For a
     * colour fill, the map has only unit 0, matching the missing u_blend uniform.
     */
    override val defaultTextures
        get() = buildMap<ActiveTexture, AssetHandle> {
            put(ActiveTexture(0), baseImage)
            when (blendContent) {
                is GifHandle -> put(ActiveTexture(1), blendContent.handle)
                is ImageHandle -> put(ActiveTexture(1), blendContent.handle)
                is ColorFill -> {}
            }
        }
}
