package app.ecs.factories

import app.callback4.NoOpLayerListener
import app.coroutines2.SystemScope
import app.datatypes.MediaScene
import app.datatypes.Size2
import app.scene.SceneControllerPlugin
import app.scene.SceneReloadSystem
import app.scene.setup.NewTextSystem

/**
 * Mode 0 builds the text system (NewTextSystem) and any other mode a SceneReloadSystem. holder.scene must hold a
 * MediaScene or the cast throws.
 */
class ContextSystemMapper(
    val holder: SceneControllerPlugin,
    val mode: Int,
) : Function1<SystemScope, Any> {
    override fun invoke(it: SystemScope): Any = when (mode) {
        // The text system (SceneSystem.kt's NewTextSystem).
        0 -> {
            val scene = holder.scene as MediaScene
            NewTextSystem(
                it,
                Size2(
                    scene.resolution.width * 0.9f,
                    Float.MAX_VALUE,
                ),
                NoOpLayerListener,
            )
        }

        else -> {
            SceneReloadSystem(
                scene = holder.scene as MediaScene,
                isWaitingForReload = false,
                context = it,
            )
        }
    }
}
