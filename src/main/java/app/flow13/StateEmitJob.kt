/*
 * Forwards every event from the dashboard view model to an EventCollector built with the navigator
 * and the fixed value 5. Collection runs in whichever coroutine calls invoke and lasts until the
 * event flow ends or that coroutine is cancelled.
 */
package app.flow13

import app.navigation3.DashboardViewModel
import app.reels2.EventCollector
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavHostController

internal class StateEmitJob(
    private val viewModel: DashboardViewModel,
    private val navigator: NavHostController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Plain collect, so every event reaches the collector, one after another.
        viewModel.events.collect(EventCollector(navigator, 5))
    }
}
