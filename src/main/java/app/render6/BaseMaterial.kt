package app.render6

import app.asset3.AssetHandle
import app.shader.HandleHolder
import app.shader.VertexShader
import gl.ActiveTexture
import gl.UniformData
import options.ItemList

abstract class BaseMaterial: RenderDelegate {
	abstract val uniforms: ItemList<UniformData>
	abstract val blendMode: BlendMode

	/** The fragment program the material draws with. */
	abstract val program: HandleHolder

	/** The textures bound before drawing, by the unit their sampler uniform names. */
	open val defaultTextures: Map<ActiveTexture, AssetHandle>
		get() = emptyMap()

	/**
	 * Default shader handle; createMaterial takes its shaders as arguments instead.
	 */
	open val shader: HandleHolder
		get() = VertexShader

	fun createMaterial(
		vertexShader: HandleHolder,
		fragmentShader: HandleHolder,
		additionalUniforms: ItemList<UniformData>
	): ExtractedMaterial {
		// Additional uniforms come before the material's own; blending is on only for
		// BlendMode.Blend.
		return ExtractedMaterial(
			additionalUniforms + uniforms,
			defaultTextures,
			blendMode == BlendMode.Blend,
			vertexShader = vertexShader,
			fragmentShader = fragmentShader
		)
	}
}
