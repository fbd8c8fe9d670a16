/*
 * Runs the release of a ResourceAction with the acquired value and an outcome.
 */
package app.network2

class ReleaseCoroutine(private val action: ResourceAction, private val argument:Any?) {
   suspend fun run(acq:FrameSource) {
      action.release.invoke(argument, acq)
   }
}
