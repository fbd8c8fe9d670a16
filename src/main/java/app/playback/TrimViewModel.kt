package app.playback

import androidx.lifecycle.SavedStateHandle
import app.analytics.events2.Analytics
import app.billing.StateReducer
import base.BaseViewModel
import callback.Callback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class TrimViewModel(val savedStateHandle: SavedStateHandle,
    val videoFramesRetriever: VideoFramesRetriever,
    val analyticsHandler : Analytics) :
    BaseViewModel() {

    /** The trim screen's reducer: StateReducer variant 2. */
    override val effectChannel: Callback = StateReducer(2)

    /**
     * One effect handler instance is kept and used for every effect, while the first state is
     * built by a VideoTrimLambda of kind 1.
     */
    override val effectMapper: Function1<Any?, Any?> = VideoTrimLambda(this, 0)

    override val stateMapper: Function1<Any?, Any?> get() = VideoTrimLambda(this, 1)

    /** The store's state, which is always a [VideoTrimState]. */
    @Suppress("UNCHECKED_CAST")
    val trimState: StateFlow<VideoTrimState> get() = stateFlow() as StateFlow<VideoTrimState>

    /** The screen's signals ([TrimEffect]s: a saved range, or close), as ShareFlowCollector reads them. */
    @Suppress("UNCHECKED_CAST")
    val actions: Flow<TrimEffect> get() = events as Flow<TrimEffect>
}
