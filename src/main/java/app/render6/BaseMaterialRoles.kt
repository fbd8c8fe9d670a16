package app.render6

import app.maps.MapFactory
import options.UniformMap

// BaseMaterial's default uniforms, moved here verbatim: options.UniformMap and app.maps.MapFactory are held
// nowhere, and no material that compiles overrides them. This file stays on the left-out list.
abstract class BaseMaterialRoles : RenderDelegate {
	override fun getDefaultUniforms(): UniformMap {
		return MapFactory.emptyUniformMap()
	}
}
