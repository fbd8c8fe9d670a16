package app.navigation3

import appupdate.CheckForUpdate
import appupdate.initialAppUpdateState
import app.export.ExportEffectHandler
import app.flow8.UpdateSnapshot
import cutout.ActionDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.plus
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
        // The log takes what the update store's work throws (no Play Store, for one): the store runs
        // under its own supervisor with the log as handler, so a failed check leaves the dashboard up.
        val logger: (Throwable) -> Unit = { ActionDispatcher(11)(it) }
        // The store starts with CheckForUpdate as its first effect.
        Store(
            ActionDispatcher(12),
            initialAppUpdateState,
            effectHandler.effect(CheckForUpdate),
            effectHandler,
            MvuConfig(uncaughtExceptionHandler = logger, scope = scope + SupervisorJob(scope.coroutineContext[Job]) + CoroutineExceptionHandler { _, t -> logger(t) }),
            Consumer2 { _, _ -> },
            Applier { _, _, _, _ -> }
        ).state.collectLatest { updateState ->
            sink(SetUpdateState(updateState as UpdateSnapshot))
        }
    }
}
