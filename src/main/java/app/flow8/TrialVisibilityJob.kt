/*
 * When visible is true, the visible state is set to true at once. Otherwise the job suspends on a
 * MappedFlow with code 3, built over s_2.Q of a FloatStateReader, and sets the state to false only
 * after one emission.
 */
package app.flow8

import T.e0_2
import T.h0_2
import T.s_2
import app.flow2.MappedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take

suspend fun trialVisibilityJob(
    visible: Boolean,
    visibleState: e0_2<Any?>,
    flowSource: h0_2
) {
    if (!visible) {
        val progressFlow = s_2.Q(FloatStateReader(flowSource, 0))

        // Waits for the first matching progress value before hiding.
        MappedFlow(progressFlow, 3)
            .take(1)
            .first()

        visibleState.value = false
        return
    }

    visibleState.value = true
}
