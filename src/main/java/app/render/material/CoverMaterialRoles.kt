package app.render.material

import cutout.ActionDispatcher
import options.PersistentMap
import util.ListUtils

// CoverMaterial's default uniforms (the icon size, ActionDispatcher kind 2), moved here verbatim:
// BaseMaterial's getDefaultUniforms waits in BaseMaterialRoles.kt (options.UniformMap held nowhere)
// and kind 2 in ActionDispatcherRoles.kt. This file stays on the left-out list.

abstract class CoverMaterialRoles(val image: Any) {
    override fun getDefaultUniforms(): PersistentMap {
        return ListUtils.persistentMapOf(image to ActionDispatcher(2))
    }

}
