/*
 * Pairs a scope with its runner; getSelf throws until self is assigned.
 */
package app.dispatch2

import kotlinx.coroutines.CoroutineScope

internal class ScopeHolder(
    val scope: CoroutineScope,
) {
    lateinit var self: ChannelRunner
    fun getSelf(): MessageSink = self
}
