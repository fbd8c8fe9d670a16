package callbacks

import app.login.viewmodel.NavMode
import app.reel.sink.Action
import app.reel.sink.CombinedEffect
import app.reel.sink.RunnableEffect
import app.reel.sink.UpdateBuilder
import app.reel.sink.Updated

/**
 * A screen's state machine as its view model declares it (mvi.BaseViewModel.eventHandler): the first state
 * (initialState) and, per class of state (state<S>), the events it takes (on<E>) and what runs on entering
 * it (onEnter). An event goes to the first block whose class the current state is and which takes it; the
 * handler moves on (transitionTo a state, with an effect for the view model's effect handler or a side
 * effect) or stays (dontTransition). An event no block takes keeps the state; in a state of an AUTOMATIC
 * block it goes on to the screen as a signal (back, a failure: the screen's navigation).
 */
class Callback(build: Callback.() -> Unit) {
    @PublishedApi internal val blocks = mutableListOf<StateBlock<*>>()
    private var first: () -> Any? = { null }

    init {
        build()
    }

    fun initialState(state: () -> Any?) {
        first = state
    }

    inline fun <reified S> state(mode: NavMode = NavMode.MANUAL, build: StateBlock<S>.() -> Unit) {
        blocks += StateBlock<S>(S::class.java, mode).apply(build)
    }

    fun firstState(): Any? = first()

    /** [event] in [state]: the next state and what runs (the transition's effect, the entered blocks' onEnter, a signal). */
    fun update(builder: UpdateBuilder, state: Any?, event: Any?, signal: suspend (Any?) -> Unit): Updated {
        val matching = blocks.filter { it.type.isInstance(state) }
        val handler = matching.firstNotNullOfOrNull { block -> block.handlers.firstOrNull { it.first.isInstance(event) }?.second }
            ?: return if (matching.any { it.mode == NavMode.AUTOMATIC }) builder.withEffect(state, RunnableEffect { signal(event) } as Action) else builder.noEffect(state)
        val scope = OnScope<Any?>(event).apply(handler)
        if (!scope.moved) return builder.noEffect(state)
        val next = scope.next
        val actions = mutableListOf<Action>()
        when (val effect = scope.effect) {
            null -> {}
            is SideEffect -> actions += RunnableEffect { effect.block(SideEffectScope(signal)) }
            else -> actions += builder.effectMapper(effect) as Action
        }
        if (next != state) blocks.filter { it.type.isInstance(next) }.mapNotNullTo(actions) { block -> block.enter?.let { enter -> RunnableEffect { enter() } } }
        return builder.withEffect(next, CombinedEffect(actions) as Action)
    }
}

/** The events a class of state takes, what runs on entering it and its navigation mode. */
class StateBlock<S>(val type: Class<*>, val mode: NavMode) {
    @PublishedApi internal val handlers = mutableListOf<Pair<Class<*>, OnScope<Any?>.() -> Unit>>()
    internal var enter: (() -> Unit)? = null

    @Suppress("UNCHECKED_CAST")
    inline fun <reified E> on(noinline handler: OnScope<E>.() -> Unit) {
        handlers += E::class.java to (handler as OnScope<Any?>.() -> Unit)
    }

    fun onEnter(block: () -> Unit) {
        enter = block
    }
}

/** A handler's view of the event it takes ([action]) and its way on. */
class OnScope<E>(val action: E) {
    internal var moved = false
    internal var next: Any? = null
    internal var effect: Any? = null

    fun transitionTo(state: Any?, effect: Any? = null) {
        moved = true
        next = state
        this.effect = effect
    }

    fun dontTransition() {
        moved = false
    }

    fun sideEffect(block: suspend SideEffectScope.() -> Unit) = SideEffect(block)
}

/** What a transition runs besides its effect: navigation. */
class SideEffect(val block: suspend SideEffectScope.() -> Unit)

class SideEffectScope(@PublishedApi internal val signal: suspend (Any?) -> Unit) {
    /** To the destination [D], made of [args], sent to the screen (its navigation). */
    suspend inline fun <reified D> navigateTo(vararg args: Any?) = signal(D::class.java.constructors.single().newInstance(*args))
}
