package app.ecs.factories

import app.callback4.NoOpLayerListener
import com.landetia.android.app.ecs.core.runtime.EcsRuntimeContext
import holders.ChannelForwarder
import app.datatypes.MediaScene
import app.datatypes.Size2
import app.scene.SceneReloadSystem
import app.scene.setup.SceneSystem

/**
 * Mode 0 builds a SceneSystem and any other mode a SceneReloadSystem. holder.value must hold a
 * MediaScene or the cast throws.
 */
class ContextSystemMapper(
    val holder: ChannelForwarder,
    val mode: Int,
) : Function1<EcsRuntimeContext, Any> {
    override fun invoke(it: EcsRuntimeContext): Any = when (mode) {
        0 -> {
            val scene = holder.value as MediaScene
            SceneSystem(
                runtimeContext = it,
                viewportSize = Size2(
                    width = scene.size.width * 0.9f,
                    height = Float.MAX_VALUE,
                ),
                listener = NoOpLayerListener,
            )
        }

        else -> {
            SceneReloadSystem(
                scene = holder.value as MediaScene,
                reloadSceneOnRestore = false,
                runtimeContext = it,
            )
        }
    }
}
