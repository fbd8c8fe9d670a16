package app.render.material

import app.asset3.AssetReference
import app.datatypes.ColorBorder
import app.datatypes.CornerRadius
import app.animation.easing.SwitchFunction1
import gl.ActiveTexture
import gl.UniformData
import app.render.binding.UniformBinding
import uniform.UniformFactory
import app.render6.BaseMaterial
import app.render6.BlendMode
import app.render6.Material
import app.shader.Handle
import app.shader.HandleHolder
import com.landetia.android.app.core.model.datatypes.Color
import glview.AdjustsEffect
import options.ItemList
import options.ItemList2
import options.PersistentMap
import util.ListUtils

/**
 * The uniform list and shader handle are built in the class body, so every copy rebuilds them from
 * its own values.
 */
data class PhotoMaterial(
    val image: AssetReference,
    val adjustsEffect: AdjustsEffect,
    val border: ColorBorder,
    val cornerRadius: CornerRadius,
    val alpha: Float
) : BaseMaterial(), Material {

    /**
     * Built once per instance. Names must match photo_material.frag. A border without a colour
     * falls back to Color.TRANSPARENT, so the vec4 upload never receives null.
     */
    private val uniforms: ItemList2<*> = ListUtils.itemListOf(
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
            border.color ?: Color.TRANSPARENT
        ),
        UniformData("u_corner_radius",
            UniformBinding(16),
            cornerRadius
        )
    )

    private val shaderHandle = Handle(PhotoMaterialShader.shader)

    override fun getBlendMode() = BlendMode.Blend

    override fun getShader(): HandleHolder {
        return shaderHandle
    }

    override fun getUniforms(): ItemList<*> {
        return uniforms
    }

    /**
     * Unit 0 here must match u_sampler's ActiveTexture.of(0).
     */
    override fun getDefaultTextures(): Map<ActiveTexture, AssetReference> {
        return buildMap {
            put(ActiveTexture.of(0), image)
        }
    }

    override fun getDefaultUniforms(): PersistentMap {
        return ListUtils.persistentHashMapOf(image to SwitchFunction1(10))
    }

    /**
     * The copy rebuilds u_alpha with the new value and leaves this instance unchanged.
     */
    override fun withAlpha(alpha: Float): Material {
        return copy(alpha = alpha)
    }
}
