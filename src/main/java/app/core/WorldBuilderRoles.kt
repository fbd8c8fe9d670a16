package app.core

import app.ecs.World
import app.event.AppHost
import app.event.AppScope
import app.event.SubApp
import app.event.base.EventSource
import app.event.base.EventTypeId
import app.events3.ChannelRegistry
import app.events3.DualQueue
import app.exitdialog.CleanupStage
import app.exitdialog.ExtractStage
import app.exitdialog.PostRenderStage
import app.exitdialog.PostUpdateStage
import app.exitdialog.PreUpdateStage
import app.exitdialog.RenderStage
import app.exitdialog.UpdateStage
import app.exitdialog.WorldRenderer
import app.callback3.ResultCallback
import app.coroutines2.SystemScope
import app.functions2.Stage
import app.functions2.StageLifecycle
import app.ids.IdSource
import app.switchmap.emitIndexed
import app.ui.DispatchingLambda2
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import systems.draberex.ClickListener
import systems.quasania.StageScheduler
import systems.quasania.SystemStage

// Left out of the build: WorldBuilder's startup-schedule members. They wait on the startup stage labels Startup
// and DecodeFailure (no file in app.core defines them), on app/ui/DispatchingLambda2's case 11 (in
// DispatchingLambda2Roles.kt) and on a Function1 form of AllocateBuffersContinuation(0, stage, system).
class WorldBuilder(
    val world: World,
    val schedule: StageScheduler,
    val subApps: HashMap<Any, SubApp>,
    val plugins: ArrayList<ResultCallback>,
    val pluginNames: HashSet<String>,
) : AppHost {
    fun addStartupSystemFactory(factory: (Any) -> Any): WorldBuilder {
        schedule.configureStage(Startup, DispatchingLambda2(11, DecodeFailure, factory))
        return this
    }

    fun addStartupSystemToStage(stageLabel: Stage, system: ClickListener): WorldBuilder {
        schedule.configureStage(
            Startup,
            AllocateBuffersContinuation(0, stageLabel, system)
        )
        return this
    }
}
