package app.util

import arrow.core.Option
import arrow.fx.coroutines.Resource
import arrow.fx.coroutines.ResourceScope
import arrow.fx.coroutines.resource
import arrow.fx.coroutines.resourceScope

/** The helpers that the export, session and image-download code call through `AppHelpers`. */
object AppHelpers {
    /**
     * Runs [block] in a resource scope: what the block installs (a session's output file, an
     * export's output) is released when it ends, by return, raise or throw. Arrow's
     * [resourceScope] under the callers' name.
     */
    suspend fun <A> executeWrapped(block: suspend ResourceScope.() -> A): A = resourceScope(block)

    /** Some(value), or None for null (arrow's Option.fromNullable). */
    fun <A> ofNullable(value: A?): Option<A> = Option.fromNullable(value)

    /** [block] as a resource: what it installs is released when the resource's use ends (arrow's [resource]). */
    fun <A> wrapAction(block: suspend ResourceScope.() -> A): Resource<A> = resource(block)
}

/** Orders by where [selector]'s key stands in [order] (a key not in it first, at -1). */
fun <T, K> compareByOrder(selector: (T) -> K, order: Array<K>): Comparator<T> =
    compareBy { order.indexOf(selector(it)) }
