package app.state

import arrow.optics.copy

/** Runs an update (a function of the copy scope, v4.StateScope) on a copy of a state. */
object Updates {
    @Suppress("UNCHECKED_CAST")
    fun <S> transform(state: S, update: Function1<Nothing, Any?>): S =
        (state as Any?).copy { (update as (Any?) -> Any?)(this) } as S
}
