/*
 * Action that wraps a suspend lambda and calls it with the given sink.
 */
package app.reel.sink

data class RunnableEffect(private val runnable: suspend (Sink) -> Unit) : Action {
   override suspend fun run(sink: Sink) = runnable(sink)

   override fun toString() = "Runnable(runnable=$runnable)"
}
