/*
 * Describes how a video frame is drawn: a data class holding the image, color adjustments, border,
 * corner radius and alpha. It turns these into the shader handle, the uniform list, the texture
 * binding and the blend mode that a renderer reads. The uniform list and texture map are computed
 * from the constructor properties, so changing an input means making a new instance, as withAlpha
 * does.
 */
package app.render.material

import app.asset3.AssetHandle
import app.datatypes.Color2
import app.datatypes.ColorBorder
import app.render6.BaseMaterial
import app.render6.BlendMode
import app.render6.Material
import app.shader.Handle
import app.shader.HandleHolder
import gl.ActiveTexture
import gl.UniformData
import glview.AdjustsEffect
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import math.ColorValue
import uniform.UniformFactory

/**
 * Equality and hashCode come only from the five constructor properties. Because uniforms, program
 * and blendMode are body properties, two materials with equal inputs compare equal even though
 * each built its own uniform list.
 */
data class VideoMaterial(
    val image: AssetHandle,
    val adjustsEffect: AdjustsEffect,
    val border: ColorBorder,
    val cornerRadius: ColorValue,
    val alpha: Float,
) : BaseMaterial(), Material {

    /**
     * Each instance wraps the shared VideoMaterialShader.material program in its own Handle.
     */
    override val program: HandleHolder = Handle(VideoMaterialShader.material)

    /**
     * Names must match the uniforms declared in video_material.frag. u_sampler uses texture unit
     * 0, the same unit defaultTextures gives to image, so change both together. A null border
     * color is uploaded as transparent.
     */
    override val uniforms: ImmutableList<UniformData> = persistentListOf(
        UniformData("u_sampler", UniformFactory::texture2D, ActiveTexture.of(0)),
        UniformData("u_brightness", UniformFactory::float, adjustsEffect.brightness),
        UniformData("u_contrast", UniformFactory::float, adjustsEffect.contrast),
        UniformData("u_saturation", UniformFactory::float, adjustsEffect.saturation),
        UniformData("u_exposure", UniformFactory::float, adjustsEffect.exposure),
        UniformData("u_warmth", UniformFactory::float, adjustsEffect.warmth),
        UniformData("u_sharpness", UniformFactory::float, adjustsEffect.sharpness),
        UniformData("u_shadows", UniformFactory::float, adjustsEffect.shadows),
        UniformData("u_vignette", UniformFactory::float, adjustsEffect.vignette),
        UniformData("u_alpha", UniformFactory::float, alpha),
        UniformData("u_border_width", UniformFactory::float, border.width),
        UniformData("u_border_color", UniformFactory::vec4F, border.color?.value ?: Color2(Color2.TRANSPARENT).value),
        UniformData("u_corner_radius", UniformFactory::vec4F, cornerRadius),
    )

    /**
     * A new map is built on every read, and the image is always bound to texture unit 0.
     */
    override val defaultTextures: Map<ActiveTexture, AssetHandle>
        get() = mapOf(ActiveTexture.of(0) to image)

    /**
     * copy runs the class body again, so the uniforms list is rebuilt and u_alpha carries the new
     * value, while every other input stays unchanged.
     */
    override fun withAlpha(alpha: Float): Material = copy(alpha = alpha)

    /**
     * Blend is used for every instance, whatever value alpha holds.
     */
    override val blendMode: BlendMode = BlendMode.Blend
}
