package app.background.picker

/**
 * Awaits the picker state held in [stateFlow].
 */
class AwaitValueAction(
    val stateFlow: T.e0_2<*>,
) {
    /**
     * Fails with a cast exception unless the value is an AllocateBuffersContinuation.
     */
    suspend fun await() {
        (stateFlow.value as AllocateBuffersContinuation).awaitReady()
    }
}
