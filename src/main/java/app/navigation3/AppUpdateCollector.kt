package app.navigation3

import appupdate.CheckForUpdate
import appupdate.initialAppUpdateState
import app.export.ExportEffectHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import app.reel.sink.Sink
import store.StoreConfig
import store.createStore

/**
 * Runs a separate update store and copies each of its states into the dashboard store.
 */
class AppUpdateCollector(private val viewModel: DashboardViewModel, private val sink: Sink) {
    suspend fun collect(scope: CoroutineScope) {
        val effectHandler = ExportEffectHandler(viewModel.appUpdateManager, viewModel.analytics)
        // The store starts with CheckForUpdate as its first effect.
        createStore(
            {},
            initialAppUpdateState,
            effectHandler.effect(CheckForUpdate),
            effectHandler,
            StoreConfig(logger = {}, scope = scope),
            {},
            {}
        ).state.collectLatest { updateState ->
            sink(SetUpdateState(updateState))
        }
    }
}
