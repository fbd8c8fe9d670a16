/*
 * Watches a Compose state through snapshotFlow and sends each new value to a PageSelectEffect
 * built from the colour scheme holder and the dashboard view model.
 */
package app.flow13

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.navigation3.DashboardViewModel
import app.ui4.ColorSchemeHolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class SourceCollectJob(
    private val source: MutableState<*>,
    private val target: ColorSchemeHolder,
    private val state: DashboardViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // snapshotFlow emits only when the read value differs from the last one. collectLatest
        // cancels an unfinished effect call when a newer value arrives.
        snapshotFlow { source.value }.collectLatest(PageSelectEffect(target, state, null) as suspend (Any?) -> Unit)
    }
}
