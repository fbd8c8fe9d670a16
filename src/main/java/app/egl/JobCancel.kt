/*
 * Cancels one job and logs its release under the given tag.
 */
package app.egl

import app.logging.Logger2
import kotlinx.coroutines.Job

class JobCancel(
    private val job: Job,
    private val tag: String
) {
    fun cancel() {
        job.cancel()
        Logger2.log(2, "Released $tag", "SharedEGLContextManagerImpl")
    }
}
