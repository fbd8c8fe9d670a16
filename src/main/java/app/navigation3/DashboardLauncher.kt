package app.navigation3

import kotlinx.coroutines.coroutineScope
import store.EffectContext

class DashboardLauncher(private val viewModel: DashboardViewModel) : suspend (EffectContext) -> Unit {
    override suspend fun invoke(effectContext: EffectContext) {
        // Does not return until the update collection ends.
        coroutineScope {
            AppUpdateCollector(viewModel, effectContext).collect(this)
        }
    }
}
