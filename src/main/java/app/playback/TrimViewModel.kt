package app.playback

import androidx.lifecycle.SavedStateHandle
import app.analytics.events2.Analytics
import app.editing.EditingReducer
import app.reducer.Reducer
import app.viewmodel.BaseViewModel

class TrimViewModel(val savedStateHandle: SavedStateHandle,
    val videoFramesRetriever: VideoFramesRetriever,
    val analyticsHandler : Analytics) :
    BaseViewModel() {

    val stateReducer = EditingReducer(2)

    /**
     * One action handler instance is kept and returned on every call, while effectHandler builds a
     * new TrimViewModelHandler each time.
     */
    val actionCallback = TrimViewModelHandler(this, 0)

    override fun actionHandler(): Function1<Any?, Any?> {
        return actionCallback
    }

    override fun effectHandler(): Function1<Any?, Any?> {
        return TrimViewModelHandler(this, 1)
    }

    override fun reducer(): Reducer {
        return stateReducer
    }
}
