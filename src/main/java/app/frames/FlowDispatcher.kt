/*
 * Routes one two-argument suspend call to one of four behaviours chosen by kind. Each case casts
 * owner and the arguments to the types it needs, so a wrong pairing fails with ClassCastException,
 * and any other kind does nothing.
 */
package app.frames

import app.callback3.BooleanStateHolder
import app.callback3.CombinedFlow
import app.callback3.EmptyMaps
import app.callback3.ReelHolder
import app.callback3.ScopedValue
import app.egl.PluginHost
import app.files.image.ById
import app.files.image.ImageCacheEntry
import app.core5.CloseableScope
import app.network2.Empty
import app.network2.FrameSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onEach

// Suspend callback shared by several call sites; kind selects what it does.
internal class FlowDispatcher(private val kind: Int, private val owner: Any?, private val value: Any?) :
    suspend (Any?, Any?) -> Unit {

    override suspend fun invoke(arg1: Any?, arg2: Any?) {
        when (kind) {
            0 -> { // pruneEntry
                val service = owner as ImageDownloader
                val entry = arg1 as ImageCacheEntry
                val exitCase = arg2 as FrameSource
                // The entry stays in the cache only when the exit case is Empty; any other case
                // prunes it by its id.
                if (exitCase != Empty) {
                    service.imageCache.pruneCacheEntries(ById(entry.id))
                }
            }
            1 -> { // invokeCallback
                // arg1 is ignored and the stored value is passed in its place.
                val callback = owner as suspend (Any?, FrameSource) -> Any?
                callback(value, arg2 as FrameSource)
            }
            2 -> { // emitScoped
                val collector = arg1 as FlowCollector<Any?>
                val state = owner as CloseableScope
                // The incoming CombinedFlow is paired with the owner scope before it is emitted.
                collector.emit(ScopedValue(state, arg2 as CombinedFlow))
            }
            3 -> { // emitCombined
                val collector = arg1 as FlowCollector<Any?>
                val holder = arg2 as ReelHolder
                val observer = owner as BooleanStateHolder
                val flow = holder.reel.flow.onEach { }
                // The observer state and the reel are each wrapped in PluginHost, and EmptyMaps
                // fills the last slot.
                collector.emit(CombinedFlow(flow, PluginHost(observer.state), PluginHost(holder.reel), EmptyMaps))
            }
        }
    }
}
