package app.render.material

import app.asset3.AssetHandle
import app.render.background.Background
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf

// VideoMaterial's default uniforms (Background kind 3 for its image). Not built: they wait on
// BaseMaterial's default uniforms (BaseMaterialRoles.kt) and app.render.background.Background,
// which no file defines.

abstract class VideoMaterialRoles(val image: AssetHandle) {
    override fun defaultUniforms(): PersistentMap<AssetHandle, Background> =
        persistentMapOf(image to Background(3))

}
