/*
 * Collects the DradeLix store's UI events and hands each one to a ReadyStateJob bound to the same
 * navigator.
 */
package app.flow13

import app.dradelix.DradeLixViewModel
import kotlinx.coroutines.flow.collectLatest
import androidx.navigation.NavHostController

internal class LoadStateJob(
    private val store: DradeLixViewModel,
    private val navigator: NavHostController
) {
    /**
     * Suspends until the event flow ends or the calling coroutine is cancelled.
     */
    suspend fun run() {
        store.uiEvents.collectLatest(ReadyStateJob(navigator)::run)
    }
}
