package app.navigation3

import appupdate.CheckForUpdate
import appupdate.initialAppUpdateState
import app.export.ExportEffectHandler
import app.flow8.UpdateSnapshot
import app.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import app.reel.sink.Applier
import app.reel.sink.Consumer2
import app.reel.sink.MvuConfig
import app.reel.sink.Sink
import app.reel.sink.Store

/**
 * Runs a separate update store and copies each of its states into the dashboard store.
 */
class AppUpdateCollector(private val viewModel: DashboardViewModel, private val sink: Sink) {
    suspend fun collect(scope: CoroutineScope) {
        val effectHandler = ExportEffectHandler(viewModel.appUpdateManager, viewModel.analytics)
        // The store starts with CheckForUpdate as its first effect.
        Store(
            { sink -> UpdateSnapshot(sink = sink) },
            initialAppUpdateState,
            effectHandler.effect(CheckForUpdate),
            effectHandler,
            MvuConfig(uncaughtExceptionHandler = { Logger2.log("Uncaught exception", "InAppUpdateRuntime", it) }, scope = scope),
            Consumer2 { _, _ -> },
            Applier { _, _, _, _ -> }
        ).state.collectLatest { updateState ->
            sink(SetUpdateState(updateState as UpdateSnapshot))
        }
    }
}
