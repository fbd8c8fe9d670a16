package base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.reel.sink.Action
import app.reel.sink.Applier
import app.reel.sink.Consumer2
import app.reel.sink.MvuConfig
import app.reel.sink.NoopAction
import app.reel.sink.Sink
import app.reel.sink.Store
import callback.Callback
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn

/**
 * A screen's view model over the app's store: the subclass gives the first state (built from the
 * store's sink), the reducer and the mapping of effects to the actions that run them, and may give
 * the action that runs as soon as the store starts ([initialEffect]; none by default). The store is
 * made on first use, once the subclass's values are set. One-off signals to the screen (close it,
 * for one) go through [sendEffect] and come out of [events] once each to every collector of it (a
 * screen and its navigation may both collect them); while none collects, they wait.
 */
abstract class BaseViewModel : ViewModel() {
    abstract val stateMapper: Function1<Any?, Any?>
    abstract val effectChannel: Callback
    abstract val effectMapper: Function1<Any?, Any?>
    open val initialEffect: Action get() = NoopAction.INSTANCE
    /** The store's pre-update hook, given each state with the event that arrives in it; none by default. */
    open val preUpdate: Consumer2 get() = Consumer2 { _, _ -> }

    private val store by lazy {
        Store(
            stateMapper,
            effectChannel,
            initialEffect,
            effectMapper,
            MvuConfig(scope = viewModelScope),
            preUpdate,
            Applier { _, _, _, _ -> },
        )
    }

    private val signals = Channel<Any?>(Channel.BUFFERED)

    fun stateFlow(): StateFlow<Any?> = store.state

    /** The store's sink: each event sent here runs through the reducer. */
    val sink: Sink get() = store.sink

    val events: Flow<Any?> = signals.receiveAsFlow().shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    suspend fun sendEffect(effect: Any?) {
        signals.send(effect)
    }
}
