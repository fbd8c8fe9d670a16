/*
 * Describes a blended material that draws one image. The image is bound as the default texture on
 * unit 0, and the u_texture sampler uniform is set to that same unit so the shader samples it.
 */
package app.render.material2

import app.asset3.AssetHandle
import app.render6.BaseMaterial
import app.render6.BlendMode
import app.shader.Handle
import gl.ActiveTexture
import gl.UniformData
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import uniform.UniformFactory

data class RemoveBgImageMaterial(
    val image: AssetHandle,
) : BaseMaterial() {
    override val blendMode: BlendMode
        get() = BlendMode.Blend

    /**
     * Unit 0 here must match the ActiveTexture(0) value given to u_texture; otherwise the sampler
     * reads a different unit.
     */
    override val defaultTextures = persistentMapOf(ActiveTexture(0) to image)

    override val uniforms =
        persistentListOf(
            UniformData(
                name = "u_texture",
                factory = UniformFactory::texture2D,
                value = ActiveTexture(0),
            ),
        )

    override val program = Handle(RemoveBgImageShader.shaderSource)
}
