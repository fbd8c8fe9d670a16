/*
 * Completes done 1.5 seconds after the holder's state flow yields its first value, or after the
 * 15-second timeout, whichever comes first.
 */
package app.reel

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.timeout
import app.flow.SuspendFlow
import app.commands.ReelStateHolder
import app.editor.action.ValueSupplier as ItemSectionBuilder
import kotlin.time.Duration.Companion.seconds

class AwaitWithTimeout(
    val source: ReelStateHolder,
    val done: CompletableDeferred<ItemSectionBuilder>
) {

    suspend fun invokeSuspend() {
        val sf = SuspendFlow(source.stateFlow, 1)
        val dur = 15.seconds
        // On timeout, catch emits true through ReadinessCollector(0), so firstOrNull returns
        // instead of throwing.
        val flow = sf.timeout(dur).catch {
            ReadinessCollector(0).invoke(this, it)
        }
        flow.firstOrNull()
        delay(1500L)
        done.complete(ItemSectionBuilder(3))
    }
}
