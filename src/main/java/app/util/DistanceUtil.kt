package app.util

import app.reel.sink.Action
import app.reel.sink.Applier
import app.reel.sink.CombinedEffect
import app.reel.sink.Consumer2
import app.reel.sink.MappedSink
import app.reel.sink.RunnableEffect
import app.reel.sink.MvuConfig
import app.reel.sink.Store
import app.reel.sink.StoreEventSink
import app.reel.sink.UpdateBuilder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.plus

/**
 * The screens' MVU store builders (ProjectsViewModel, ReelsViewModel): an effect mapper that turns
 * a screen's effects into the actions that run them, several actions run together, and the store
 * over app.reel.sink.Store with its state's type.
 */
object DistanceUtil {

    /** Each effect goes through [mapper], whose result is the action that runs it. */
    fun createEffectMapper(mapper: (Any?) -> Any?): (Any?) -> Action = { effect -> mapper(effect) as Action }

    /** The actions run side by side, as one action. */
    fun actionsOf(vararg actions: Action): Action = CombinedEffect(actions.toList())

    /** The action, each event it sends passed through [transform] first. */
    @Suppress("UNCHECKED_CAST")
    fun <T> map(action: Action, transform: (T) -> Any?): Action =
        RunnableEffect { sink -> action.run(MappedSink({ event: Any? -> transform(event as T) }, sink)) }

    /**
     * A store that starts in [initialState] and runs [effectHandler] first. [mapper] and [uiLogic]
     * are its pre- and post-update hooks; an error in the store's work goes to [logger].
     */
    fun <S> createStore(
        initialState: (StoreEventSink) -> S,
        updateLogic: (UpdateBuilder, Any?, Any?) -> Any?,
        effectHandler: Action,
        effectMapper: (Any?) -> Any?,
        settings: MvuConfig,
        mapper: Consumer2,
        uiLogic: Applier,
        logger: (Throwable) -> Any?,
    ): StateStore<S> = StateStore(
        Store(
            initialState,
            updateLogic,
            effectHandler,
            effectMapper,
            settings.copy(scope = settings.scope + CoroutineExceptionHandler { _, error -> logger(error) }),
            mapper,
            uiLogic,
        )
    )

    /** The store seen with its state's type; cancelling it stops the store's work. */
    class StateStore<S>(store: Store) : CoroutineScope by store {
        @Suppress("UNCHECKED_CAST")
        val state: StateFlow<S> = store.state as StateFlow<S>
    }
}
