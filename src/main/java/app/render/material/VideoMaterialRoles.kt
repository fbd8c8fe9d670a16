package app.render.material

import app.asset3.AssetHandle
import app.render.background.Background
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf

// VideoMaterial's default uniforms (Background kind 3 for its image), moved here verbatim:
// BaseMaterial's default uniforms wait in BaseMaterialRoles.kt and app.render.background.Background
// is held nowhere. This file stays on the left-out list.

abstract class VideoMaterialRoles(val image: AssetHandle) {
    override fun defaultUniforms(): PersistentMap<AssetHandle, Background> =
        persistentMapOf(image to Background(3))

}
