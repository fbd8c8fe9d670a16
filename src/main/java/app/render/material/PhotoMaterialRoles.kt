package app.render.material

import app.animation.easing.SwitchFunction1
import options.PersistentMap
import util.ListUtils

// PhotoMaterial's default uniforms (the image's texture size, SwitchFunction1 kind 10). Not built:
// they wait on BaseMaterial's getDefaultUniforms (BaseMaterialRoles.kt) and SwitchFunction1 kind 10
// (SwitchFunction1Roles.kt).

abstract class PhotoMaterialRoles(val image: Any) {
    override fun getDefaultUniforms(): PersistentMap {
        return ListUtils.persistentHashMapOf(image to SwitchFunction1(10))
    }

}
