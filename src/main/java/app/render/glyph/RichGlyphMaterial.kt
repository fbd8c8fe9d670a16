/*
 * Describes a blended glyph material that tints a mask texture with a color and alpha, using the
 * rich-glyph fragment shader handle as its program.
 */
package app.render.glyph

import app.asset3.AssetHandle
import app.render6.BaseMaterial
import app.render6.BlendMode
import app.render6.Material
import app.shader.Handle
import assets.PixelFormat
import app.datatypes.Color
import gl.ActiveTexture
import gl.UniformData
import uniform.UniformFactory
import options.ItemList2
import util.ListUtils.itemListOf

data class RichGlyphMaterial(
    val mask: AssetHandle,
    val color: Color,
    val format: PixelFormat,
    val alpha: Float
) : BaseMaterial(),
    Material {

    /**
     * Values come from the constructor properties, and u_mask names unit 0, the unit
     * defaultTextures binds the mask to.
     */
    override val uniforms: ItemList2<UniformData> = itemListOf(
        UniformData("u_color", UniformFactory::vec4F, color.value),
        UniformData("u_mask", UniformFactory::texture2D, ActiveTexture(0)),
        UniformData("u_alpha", UniformFactory::float, alpha),
        UniformData(
            "u_format", UniformFactory::int,
            when (format) {
                // u_format gets 0 for ALPHA and 1 for either RGB or RGBA.
                PixelFormat.ALPHA -> 0
                PixelFormat.RGB, PixelFormat.RGBA -> 1
            }
        )
    )

    override val program = Handle(RichGlyphShaders.FRAGMENT_SHADER)

    override val blendMode: BlendMode
        get() = BlendMode.Blend

    override fun withAlpha(newAlpha: Float): Material {
        // copy keeps mask, color and format and rebuilds the uniform list with the new alpha.
        return this.copy(alpha = newAlpha)
    }

    override val defaultTextures: Map<ActiveTexture, AssetHandle>
        get() = buildMap {
            put(ActiveTexture(0), mask)
        }
}
