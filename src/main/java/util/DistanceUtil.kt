package util

import app.reel.sink.Action

/** The view models' helpers for their stores. */
object DistanceUtil {
    /** The store's effect mapper from a function that gives each effect the Action that runs it. */
    fun distanceToLambda(mapper: (Any?) -> Any?): (Any?) -> Any? = { effect -> mapper(effect) as Action }
}
