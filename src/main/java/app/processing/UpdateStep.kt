package app.processing

import app.reel.sink.UpdateBuilder
import app.reel.sink.Updated

/**
 * A reducer of the app's store (its form: the update builder, the state and the event in, the
 * [Updated] out) written per state type: [update] picks the partial update of the state it is
 * in, made with [updatePartial] (OnboardingReducer).
 */
abstract class UpdateStep<S, E, Ev> : (Any?, Any?, Any?) -> Any? {
    abstract fun UpdateBuilder.update(state: S, event: Ev): Updated

    @Suppress("UNCHECKED_CAST")
    override fun invoke(builder: Any?, state: Any?, event: Any?): Any? =
        (builder as UpdateBuilder).update(state as S, event as Ev)

    /** The update of one state type [P]: [block] gets the event as `it` and the state as `state`. */
    fun <P : S, E2, Ev2> updatePartial(block: PartialUpdate<S, P>.(Ev2) -> Updated): (UpdateBuilder, P, Ev2) -> Updated =
        { builder, state, event -> PartialUpdate<S, P>(builder, state).block(event) }
}

/** What a partial update returns: the next state (or [state] kept), with no, one or several effects. */
class PartialUpdate<S, P : S>(private val builder: UpdateBuilder, val state: P) {
    fun next(state: S): Updated = builder.noEffect(state)

    fun next(change: P.() -> S): Updated = builder.noEffect(state.change())

    fun noEffect(): Updated = builder.noEffect(state)

    fun noEffect(change: P.() -> S): Updated = builder.noEffect(state.change())

    fun withEffect(effect: Any?): Updated = builder.withEffect(state, effect)

    fun withEffect(effect: Any?, change: P.() -> S): Updated = builder.withEffect(state.change(), effect)

    fun withEffects(vararg effects: Any?): Updated = builder.withEffects(state, *effects)

    /** The same next state, with [effect]. */
    fun Updated.effect(effect: Any?): Updated = builder.withEffect(state, effect)
}
