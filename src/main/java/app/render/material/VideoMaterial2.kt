/*
 * Describes a material that draws one video image asset through the video preprocessor shader with
 * standard blending. The asset is bound to texture unit 0, which the single u_sampler uniform
 * reads, so both must keep the same unit.
 */
package app.render.material

import app.asset3.AssetHandle
import app.render6.BaseMaterial
import app.render6.BlendMode
import app.shader.Handle
import app.shader.HandleHolder
import gl.ActiveTexture
import gl.UniformData
import uniform.UniformFactory
import util.ListUtils.itemListOf

class VideoMaterial2(
    val image: AssetHandle
) : BaseMaterial() {
    private val textures = itemListOf(
        UniformData("u_sampler", UniformFactory::texture2D, ActiveTexture(0))
    )

    override val program: HandleHolder = Handle(VideoPreprocessorShader.preprocessor)

    override val blendMode: BlendMode
        get() = BlendMode.Blend

    override val defaultTextures: Map<ActiveTexture, AssetHandle>
        get() = mapOf(
            ActiveTexture(0) to image
        )

    override val uniforms
        get() = textures
}
