/*
 * Collects the speed channel into a ReelEventEmitter built with 3.
 */
package app.commands

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.sample

class ThrottledThirdCollector(
    private val model: ReelsMakerController,
) {
    suspend fun run() {
        // Emits only the newest value of each 30 ms window and drops the rest.
        model.speedChannel.receiveAsFlow().sample(30.milliseconds).collect(ReelEventEmitter(model, 3))
    }
}
