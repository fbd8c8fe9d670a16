package Gf

import app.reel.ExportEvent
import app.reel.collectFlow
import app.ui4.MessageNotifier
import app.ui4.StateHolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The reel export screen's message effect (q_2.n): collectFlow over the export's events, which come on the
 * view model's signals beside the navigation's (ReelExportNavigationEffect reads the others).
 */
class N_2(
    private val flow: Flow<*>,
    private val owner: MessageNotifier,
    private val hostState: StateHolder,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collectFlow(flow.filterIsInstance<ExportEvent>(), owner, hostState)
}
