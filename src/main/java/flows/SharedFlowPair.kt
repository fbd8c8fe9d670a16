package flows

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A shared flow kept with its writing side, built as the compiled form builds MutableSharedFlow:
 * (replay, extraBufferCapacity, the mask of the arguments left at their defaults). PluginHost's
 * locale monitor builds it as (1, 0, 6): the last value is replayed, no extra buffer, and the
 * overflow left at its default (emitters wait).
 */
class SharedFlowPair(replay: Int, extraBufferCapacity: Int, @Suppress("UNUSED_PARAMETER") defaults: Int) {
    val mutable = MutableSharedFlow<Any?>(replay, extraBufferCapacity)
}
