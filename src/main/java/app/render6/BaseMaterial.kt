package app.render6

import app.maps.MapFactory
import app.shader.HandleHolder
import app.shader.VertexShader
import options.ItemList
import options.UniformMap

abstract class BaseMaterial: RenderDelegate {
	abstract fun getUniforms(): ItemList<*>
	abstract fun getBlendMode(): BlendMode

	open fun getDefaultTextures(): Map<String, Any> {
		return emptyMap()
	}

	override fun getDefaultUniforms(): UniformMap {
		return MapFactory.emptyUniformMap()
	}

	/**
	 * Default shader handle; createMaterial takes its shaders as arguments instead.
	 */
	override fun getShader(): HandleHolder {
		return VertexShader
	}

	fun createMaterial(
		vertexShader: HandleHolder,
		fragmentShader: HandleHolder,
		additionalUniforms: ItemList<*>
	): ExtractedMaterial {
		// Additional uniforms come before the material's own; blending is on only for
		// BlendMode.Blend.
		return ExtractedMaterial(
			additionalUniforms + getUniforms(),
			getDefaultTextures(),
			getBlendMode() == BlendMode.Blend,
			vertexShader = vertexShader,
			fragmentShader = fragmentShader
		)
	}
}
