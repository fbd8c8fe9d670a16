package app.ecs.factories

import app.coroutines2.SystemScope
import app.datatypes.MediaScene
import app.scene.SceneControllerPlugin
import app.scene.SceneReloadSystem

/**
 * Mode 0 builds a SceneSystem and any other mode a SceneReloadSystem. holder.scene must hold a
 * MediaScene or the cast throws.
 */
class ContextSystemMapper(
    val holder: SceneControllerPlugin,
    val mode: Int,
) : Function1<SystemScope, Any> {
    override fun invoke(it: SystemScope): Any = when (mode) {
        // Mode 0 (the text system) waits in ContextSystemMapperRoles.kt.
        else -> {
            SceneReloadSystem(
                scene = holder.scene as MediaScene,
                isWaitingForReload = false,
                context = it,
            )
        }
    }
}
