package app.ecs.factories

import app.callback4.NoOpLayerListener
import com.landetia.android.app.ecs.core.runtime.EcsRuntimeContext
import holders.ChannelForwarder
import app.datatypes.MediaScene
import app.datatypes.Size2
import app.scene.setup.SceneSystem

// Left out of the build: ContextSystemMapper's mode 0, moved here verbatim from ContextSystemMapper.kt.
// It builds the text system (app/scene/setup/SceneSystem.kt's NewTextSystem, named SceneSystem here,
// with NoOpLayerListener), which is still out. This file stays on the left-out list.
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
    }
}
