package paywall.ui

import app.asset.holder.ConfigHolder
import app.asset.holder.ObsaLinHolder
import app.reel.sink.Action
import app.state.toStateFlow
import app.ui.EffectDispatcher
import app.billing.StateReducer
import cutout.ActionDispatcher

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
     * Evaluated at construction, so _stateReducer must stay declared above this line.
     */
    override val stateFlow: Action = toStateFlow(_stateReducer(PageIndexResult))

    override val dispatcher: Callback get() = baseEffectDispatcher
    override val initialState: Function1<*, *> get() = _stateReducer
    override val reducer: Function1<*, *> get() = intentDispatcher
}
