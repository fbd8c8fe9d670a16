package paywall.ui

import app.asset.holder.ConfigHolder
import app.asset.holder.ObsaLinHolder
import app.reel.sink.Action
import app.removebg.VideoUriChanged
import app.ui.EffectDispatcher
import app.billing.StateReducer
import base.BaseViewModel
import callback.Callback
import cutout.ActionDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Both holders stay public because VideoUriObserver calls them directly.
 */
class RemoveBackgroundIntroViewModel(
    val getRemoveBackgroundVideoUriUseCase: ObsaLinHolder,
    val markRemoveBgIntroAsShownUseCase: ConfigHolder
) : BaseViewModel() {

    val baseEffectDispatcher = StateReducer(4)

    val intentDispatcher = ActionDispatcher(4)

    val _stateReducer = EffectDispatcher(this, 24)

    /**
     * Runs as soon as the store starts: the intro is marked as shown and its video looked up.
     */
    override val initialEffect: Action get() = _stateReducer(VideoUriChanged) as Action

    private val screenRequests = Channel<ShowMediaPicker>(Channel.BUFFERED)

    /** The screen's own requests (the media picker), apart from the navigation in [events]. */
    val requests: Flow<ShowMediaPicker> = screenRequests.receiveAsFlow()

    suspend fun sendRequest(request: ShowMediaPicker) = screenRequests.send(request)

    override val effectChannel: Callback get() = baseEffectDispatcher
    override val effectMapper: Function1<Any?, Any?> get() = _stateReducer
    @Suppress("UNCHECKED_CAST")
    override val stateMapper: Function1<Any?, Any?> get() = intentDispatcher as Function1<Any?, Any?>
}
