package app.render6

import app.maps.MapFactory
import options.UniformMap

// BaseMaterial's default uniforms, which no material that compiles overrides. Not built: they wait on
// options.UniformMap and app.maps.MapFactory, which no file defines.
abstract class BaseMaterialRoles : RenderDelegate {
	override fun getDefaultUniforms(): UniformMap {
		return MapFactory.emptyUniformMap()
	}
}
