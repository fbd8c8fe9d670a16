/*
 * Describes how to draw one frame of an animated sticker from a texture atlas. It binds the image
 * to texture unit 0 and uses blend mode. It feeds the shader the frame index, grid size, alpha and
 * padding fractions as uniforms. The shader program comes from the weak handle in
 * AnimatedStickerMaterialConstants. Instances are immutable, so changing alpha produces a new
 * instance.
 */
package app.render.material

import app.asset3.AssetHandle
import gl.ActiveTexture
import gl.UniformData
import app.render6.BaseMaterial
import app.render6.BlendMode
import app.render6.Material
import app.shader.Handle
import app.shader.HandleHolder
import atlas.StructuredAtlasLayout
import uniform.UniformFactory
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** Materialized animated sticker material with atlas/frame data and alpha context. */
data class AnimatedStickerMaterial(
    val image: AssetHandle,
    private val alpha: Float,
    private val frameIndex: Int,
    private val atlas: StructuredAtlasLayout,
) : BaseMaterial(), Material {
  private val textures = mapOf(ActiveTexture(0) to image)
  override val program: HandleHolder get() = renderState
  /**
   * copy runs the constructor again, so the new instance rebuilds its uniform list with the new
   * alpha.
   */
  override fun withAlpha(alpha: Float): Material = copy(alpha = alpha)
  override val blendMode: BlendMode get() = BlendMode.Blend
  override val defaultTextures: Map<ActiveTexture, AssetHandle> get() = textures
  override val uniforms: ImmutableList<UniformData> get() = uniformList
  /**
   * u_frame samples unit 0, which matches the image placed at ActiveTexture(0) in textures. Each
   * padding fraction is 2 divided by the atlas size: for example, a width of 512 gives 0.00390625,
   * and a zero size gives an infinite value.
   */
  private val uniformList =
      persistentListOf(
          UniformData("u_frame", UniformFactory::texture2D, ActiveTexture(0)),
          UniformData("u_alpha", UniformFactory::float, alpha),
          UniformData("u_frame_index", UniformFactory::int, frameIndex),
          UniformData("u_columns", UniformFactory::int, atlas.columns),
          UniformData("u_rows", UniformFactory::int, atlas.rows),
          UniformData(
              "u_padding_fraction_width",
              UniformFactory::float,
              (2.0 / atlas.atlasWidth).toFloat(),
          ),
          UniformData(
              "u_padding_fraction_height",
              UniformFactory::float,
              (2.0 / atlas.atlasHeight).toFloat(),
          ),
      )
  private val renderState = Handle(AnimatedStickerMaterialConstants.shaderSource)
}
