package app.config2

import app.animation.easing.SwitchFunction1
import app.editor.action.PredicateFunc
import app.reel.sink.Action
import app.reel.sink.CombinedEffect
import appconfig.AppConfigRepository
import base.BaseViewModel
import callback.Callback
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class AppConfigViewModel(
    appConfigRepository: AppConfigRepository
) : BaseViewModel() {

    val appConfigRepository: AppConfigRepository

    /**
     * Must stay above the property initializers. Kotlin runs them in textual order, and
     * PredicateFunc receives this.
     */
    init {
        val repository = appConfigRepository
        this.appConfigRepository = repository
    }

    /** Each sink gets a new NavigationState with no route and no flag set. */
    override val stateMapper: Function1<Any?, Any?> = SwitchFunction1(7)
    override val effectChannel: Callback = StateReducers(0)
    override val effectMapper: Function1<Any?, Any?> = PredicateFunc(this, 2)

    /**
     * The splash's three start effects, run side by side as soon as the store starts: the
     * onboarding check (EffectNone), the minimum time (EffectBack) and the config load
     * (EffectDismiss, the one effect that no event leads to).
     */
    override val initialEffect: Action =
        CombinedEffect(listOf(EffectNone, EffectBack, EffectDismiss).map { effectMapper(it) as Action })

    private val requests = Channel<Any?>(Channel.BUFFERED)

    /**
     * What the splash asks of its screen (the permission request, the closing step), once each;
     * the route it opens goes out through events alone.
     */
    val notifications: Flow<Any?> = requests.receiveAsFlow()

    suspend fun dispatch(request: Any?) {
        requests.send(request)
    }
}
