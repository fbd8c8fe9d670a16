/*
 * Marks a reel as finished once the timeline's elapsed time reaches the reel's total display
 * duration, and exposes that result as a read-only state flow.
 */
package app.flow

import app.coroutines.EffectContext
import app.reel.model.Reel
import app.reel.model.totalDisplayDuration
import app.timeline2.TimeState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import systems.draberex.ClickListener
import kotlin.time.Duration

class ElapsedChecker(reel: Reel) : ClickListener {
    val duration: Duration = reel.totalDisplayDuration
    val doneFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val doneState: StateFlow<Boolean> = doneFlow.asStateFlow()

    override fun update(context: EffectContext) {
        // The flag latches: after it turns true, updates stop resolving TimeState.
        if (doneFlow.value) return

        val key = TimeState.logger
        val slot = context.resolve(key) ?: throw IllegalStateException("No such resource: ${key.type}")
        val act = slot as TimeState
        // Uses >=, so elapsed time exactly equal to the duration already counts as done.
        if (act.elapsed >= duration) {
            doneFlow.value = true
        }
    }
}
