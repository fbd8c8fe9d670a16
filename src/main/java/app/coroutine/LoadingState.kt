/*
 * Holds a deferred result with a reference count; each next() returns a copy with the count
 * lowered by one.
 */
package app.coroutine

import kotlinx.coroutines.CompletableDeferred

data class LoadingState(
    val completable: CompletableDeferred<Any?>,
    val refs: Int
) : ChainNode {
    override fun depth(): Int = refs
    override fun next(): ChainNode = copy(refs = this.refs - 1)

    override fun toString(): String = "Loading(completable=$completable, refs=$refs)"
}
