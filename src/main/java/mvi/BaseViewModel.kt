package mvi

import app.reel.sink.Action
import app.reel.sink.RunnableEffect
import app.reel.sink.UpdateBuilder
import callbacks.Callback
import effects.ConfigWrapper

/**
 * A view model whose reducer is a state machine ([eventHandler]) on the app's store (base.BaseViewModel):
 * events sent to the sink go to the handler the machine registers for the current state's class; the
 * effects a transition names ([F]) run in [stateHolder]; what the machine passes on to the screen comes out
 * of events. [E] is the screen's events, [X] its errors ([errorMapper]).
 */
abstract class BaseViewModel<F, E, X> : base.BaseViewModel() {
    abstract val stateHolder: ConfigWrapper<F>
    abstract val eventHandler: Callback
    abstract val errorMapper: (X) -> X

    final override val stateMapper: (Any?) -> Any? = { eventHandler.firstState() }

    final override val effectChannel: callback.Callback = { builder, state, event ->
        eventHandler.update(builder as UpdateBuilder, state, event) { signal -> sendEffect(signal) }
    }

    @Suppress("UNCHECKED_CAST")
    final override val effectMapper: (Any?) -> Any? = { effect -> RunnableEffect { sink -> stateHolder.handle(sink, effect as F) } as Action }

    /** An action (a result of an effect) into the state machine, as any event. */
    fun dispatchAction(action: Any?) = sink(action)

    /** A signal to the screen (events). */
    suspend fun emitEvent(event: Any?) = sendEffect(event)
}
