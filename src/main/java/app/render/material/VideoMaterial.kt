package app.render.material

import app.asset3.AssetHandle
import app.datatypes.Color2
import app.datatypes.ColorBorder
import app.datatypes.ColorValue
import app.render.background.Background
import app.render.transition.UniformLookup
import app.render6.BaseMaterial
import app.render6.BlendMode
import app.render6.Material
import app.shader.Handle
import app.shader.ProgramHandle
import gl.ActiveTexture
import gl.UniformData
import glview.AdjustsEffect
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Only the five constructor properties take part in equals, hashCode and copy. The program,
 * uniforms and blendMode are derived per instance and play no part in equality.
 */
data class VideoMaterial(
    val image: AssetHandle,
    val adjustsEffect: AdjustsEffect,
    val border: ColorBorder,
    val cornerRadius: ColorValue,
    val alpha: Float,
) : BaseMaterial(), Material {

    override val program: Handle = ProgramHandle(VideoShaders.PROGRAM)

    /**
     * Names must match the uniforms declared in VideoShaders.PROGRAM. u_sampler uses texture unit
     * 0, the same unit defaultTextures gives to image, so change both together. A null border
     * color is uploaded as transparent.
     */
    override val uniforms: ImmutableList<UniformData<*>> = persistentListOf(
        UniformData("u_sampler", UniformLookup(22), ActiveTexture.of(0)),
        UniformData("u_brightness", UniformLookup(23), adjustsEffect.brightness),
        UniformData("u_contrast", UniformLookup(24), adjustsEffect.contrast),
        UniformData("u_saturation", UniformLookup(25), adjustsEffect.saturation),
        UniformData("u_exposure", UniformLookup(26), adjustsEffect.exposure),
        UniformData("u_warmth", UniformLookup(27), adjustsEffect.warmth),
        UniformData("u_sharpness", UniformLookup(28), adjustsEffect.sharpness),
        UniformData("u_shadows", UniformLookup(29), adjustsEffect.shadows),
        UniformData("u_vignette", UniformFactory(), adjustsEffect.vignette),
        UniformData("u_alpha", UniformLookup(18), alpha),
        UniformData("u_border_width", UniformLookup(19), border.width),
        UniformData("u_border_color", UniformLookup(20), border.color ?: Color2.TRANSPARENT),
        UniformData("u_corner_radius", UniformLookup(21), cornerRadius),
    )

    override fun defaultTextures(): Map<ActiveTexture, AssetHandle> =
        mapOf(ActiveTexture.of(0) to image)

    override fun defaultUniforms(): PersistentMap<AssetHandle, Background> =
        persistentMapOf(image to Background(3))

    /**
     * copy reruns the primary constructor, so uniforms is rebuilt and u_alpha carries the new
     * value.
     */
    override fun withAlpha(alpha: Float): Material = copy(alpha = alpha)

    override val blendMode: BlendMode = BlendMode.Blend
}
