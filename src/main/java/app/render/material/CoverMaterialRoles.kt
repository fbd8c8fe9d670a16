package app.render.material

import cutout.ActionDispatcher
import options.PersistentMap
import util.ListUtils

// CoverMaterial's default uniforms (the icon size, ActionDispatcher kind 2). Not built: they wait
// on BaseMaterial's getDefaultUniforms (BaseMaterialRoles.kt) and ActionDispatcher kind 2
// (ActionDispatcherRoles.kt).

abstract class CoverMaterialRoles(val image: Any) {
    override fun getDefaultUniforms(): PersistentMap {
        return ListUtils.persistentMapOf(image to ActionDispatcher(2))
    }

}
