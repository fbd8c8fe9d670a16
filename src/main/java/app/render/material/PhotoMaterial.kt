/*
 * Describes a blended photo quad with image adjustments, a border, rounded corners and an alpha.
 * All 13 uniforms are built once from the constructor values, in this order: sampler, eight
 * adjustment floats, alpha, border width, border color and corner radius. The image is the default
 * texture on unit 0, and the program is the shader id from PhotoMaterialShader. Because withAlpha
 * returns a copy, every change yields a new instance with rebuilt uniforms.
 */
package app.render.material

import app.asset3.AssetHandle
import app.datatypes.ColorBorder
import app.datatypes.CornerRadius
import gl.ActiveTexture
import gl.UniformData
import uniform.UniformFactory
import app.render6.BaseMaterial
import app.render6.BlendMode
import app.render6.Material
import app.shader.Handle
import app.shader.HandleHolder
import app.datatypes.Color2
import glview.AdjustsEffect
import options.ItemList
import util.ListUtils

data class PhotoMaterial(
    val image: AssetHandle,
    val adjustsEffect: AdjustsEffect,
    val border: ColorBorder,
    val cornerRadius: CornerRadius,
    val alpha: Float
) : BaseMaterial(), Material {

    /**
     * A border with no color uploads the transparent color's value instead, so u_border_color
     * always receives a vec4, even when only a width is set.
     */
    override val uniforms: ItemList<UniformData> = ListUtils.itemListOf(
        UniformData("u_sampler",
            UniformFactory::texture2D,
            ActiveTexture.of(0)
        ),
        UniformData("u_brightness",
            UniformFactory::float,
            adjustsEffect.brightness
        ),
        UniformData("u_contrast",
            UniformFactory::float,
            adjustsEffect.contrast
        ),
        UniformData("u_saturation",
            UniformFactory::float,
            adjustsEffect.saturation
        ),
        UniformData("u_exposure",
            UniformFactory::float,
            adjustsEffect.exposure
        ),
        UniformData("u_warmth",
            UniformFactory::float,
            adjustsEffect.warmth
        ),
        UniformData("u_sharpness",
            UniformFactory::float,
            adjustsEffect.sharpness
        ),
        UniformData("u_shadows",
            UniformFactory::float,
            adjustsEffect.shadows
        ),
        UniformData("u_vignette",
            UniformFactory::float,
            adjustsEffect.vignette
        ),
        UniformData("u_alpha",
            UniformFactory::float,
            alpha
        ),
        UniformData("u_border_width",
            UniformFactory::float,
            border.width
        ),
        UniformData("u_border_color",
            UniformFactory::vec4F,
            border.color?.value ?: Color2(Color2.TRANSPARENT).value
        ),
        UniformData("u_corner_radius",
            UniformFactory::vec4F,
            cornerRadius.value
        )
    )

    private val shaderHandle = Handle(PhotoMaterialShader.shader)

    override val blendMode get() = BlendMode.Blend

    override val program: HandleHolder get() = shaderHandle

    override val defaultTextures get() = buildMap<ActiveTexture, AssetHandle> {
            // Unit 0 must match the ActiveTexture.of(0) given to u_sampler, or the shader samples
            // a different unit from the one this image is bound to.
            put(ActiveTexture.of(0), image)
        }

    override fun withAlpha(alpha: Float): Material {
        // copy reruns the property initializers, so the new instance gets a fresh uniform list
        // with the new u_alpha and its own shader handle.
        return copy(alpha = alpha)
    }
}
