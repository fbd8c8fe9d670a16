/*
 * Describes an opaque material that draws with the crop shaders, sampling a mask on texture unit 0
 * and the input image on unit 1.
 */
package render.material

import app.asset3.AssetHandle
import app.render6.BaseMaterial
import app.render6.BlendMode
import app.shader.HandleHolder
import gl.ActiveTexture
import gl.UniformData
import options.ItemList
import uniform.UniformFactory
import kotlinx.collections.immutable.toImmutableList

data class CropMaterial(
    val mask: AssetHandle,
    val input: AssetHandle
) : BaseMaterial() {

    /**
     * These handles come from the fixed ids CropPlugin registers shader sessions under.
     */
    override val shader: HandleHolder get() = CropShaders.vertexShader
    override val program: HandleHolder get() = CropShaders.fragmentShader

    override val blendMode: BlendMode get() = BlendMode.Opaque

    /**
     * Each sampler's unit must match the slot defaultTextures gives it: u_mask reads unit 0,
     * u_image reads unit 1.
     */
    override val uniforms: ItemList<UniformData> = listOf<UniformData>(
        UniformData(
            name = "u_mask",
            factory = UniformFactory::texture2D,
            value = ActiveTexture.of(0)
        ),
        UniformData(
            name = "u_image",
            factory = UniformFactory::texture2D,
            value = ActiveTexture.of(1)
        )
    ).toImmutableList()

    /**
     * Swapping these slots would make the shader read the input as the mask.
     */
    override val defaultTextures: Map<ActiveTexture, AssetHandle> = buildMap {
        put(ActiveTexture.of(0), mask)
        put(ActiveTexture.of(1), input)
    }
}
