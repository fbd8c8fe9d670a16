/*
 * Binds a release-style callback to one argument; it is invoked later with an outcome.
 */
package app.network2

class ScopedActionRunner(
      private val block: suspend (Any?, FrameSource) -> Unit,
      private val argument: Any?
) {
   suspend fun run(acq: FrameSource) {
      block.invoke(argument, acq)
   }
}
