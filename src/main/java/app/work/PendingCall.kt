package app.work

import kotlinx.coroutines.CompletableDeferred

/**
 * A block sent by RequestSource.execute; whoever takes it runs the block and completes [result],
 * which the sender awaits.
 */
class PendingCall(
    val result: CompletableDeferred<Any?>,
    val block: (Any?) -> Any?,
)
