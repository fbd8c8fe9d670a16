package app.mvi

import app.reel.sink.Action
import app.reel.sink.NoopAction
import base.BaseViewModel
import callback.Callback
import kotlinx.coroutines.flow.StateFlow

/**
 * The base of the remove-background editor's view model (RemoveBgEditorViewModel): the app's store
 * ([BaseViewModel]) under the names that view model gives its parts: [stateFactory] makes the first
 * state from the store's sink, [reducer] turns an event into the next state and its effects, [actor]
 * turns an effect into the action that runs it, and [bootstrap] runs as the store starts.
 * [mutate] sends an event to the store, [navigate] sends a destination to the screen as a one-off
 * signal, and [state] is the store's state.
 */
abstract class MviViewModel : BaseViewModel() {
    abstract val stateFactory: (Any?) -> Any?
    abstract val reducer: Callback
    abstract val actor: (Any?) -> Any?
    open val bootstrap: Action get() = NoopAction.INSTANCE

    override val stateMapper: Function1<Any?, Any?> get() = stateFactory
    override val effectChannel: Callback get() = reducer
    override val effectMapper: Function1<Any?, Any?> get() = actor
    override val initialEffect: Action get() = bootstrap

    val state: StateFlow<Any?> get() = stateFlow()

    fun mutate(event: Any?) = sink.invoke(event)

    suspend fun navigate(destination: Any?) = sendEffect(destination)
}
