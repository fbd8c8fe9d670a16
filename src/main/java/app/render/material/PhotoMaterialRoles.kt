package app.render.material

import app.animation.easing.SwitchFunction1
import options.PersistentMap
import util.ListUtils

// PhotoMaterial's default uniforms (the image's texture size, SwitchFunction1 kind 10), moved here
// verbatim: BaseMaterial's getDefaultUniforms waits in BaseMaterialRoles.kt (options.UniformMap held
// nowhere) and kind 10 in SwitchFunction1Roles.kt. This file stays on the left-out list.

abstract class PhotoMaterialRoles(val image: Any) {
    override fun getDefaultUniforms(): PersistentMap {
        return ListUtils.persistentHashMapOf(image to SwitchFunction1(10))
    }

}
