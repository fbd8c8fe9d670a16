/*
 * Writes each GifGPUFrame's index and palette into the two shared TaggedWrapper states. It
 * dispatches the shared result to the notifier on the first frame only, guarded by the finished
 * flag. A value that is not a GifGPUFrame throws ClassCastException.
 */
package app.gif.decoder

import app.asset.ResultDispatcher
import app.gif.GifGPUFrame
import app.gif.StorageConfig
import app.settings.DispatchingFunction
import app.storage2.TaggedWrapper
import kotlin.jvm.internal.G_2
import kotlinx.coroutines.flow.FlowCollector

internal class ResultCollector(
    val successChannel: TaggedWrapper,
    val errorChannel: TaggedWrapper,
    val finished: G_2,
    val notifier: ResultDispatcher,
    val result: StorageConfig
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val frame = value as GifGPUFrame
        successChannel.updateState(DispatchingFunction(frame.index, 10))
        errorChannel.updateState(DispatchingFunction(frame.palette, 11))
        // Once set, the flag stays true, so later frames only update the states.
        if (!finished.e) {
            finished.e = true
            notifier.dispatch(result, true)
        }
    }
}
