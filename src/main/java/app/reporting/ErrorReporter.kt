package app.reporting

import app.service.ServiceStarted
import app.service.ServiceStopped
import app.work.RequestSource

/**
 * The progress a service shows while it works for the user (the deep-link sign-in): posted through
 * its request source to the services view model, whose state opens and closes the progress overlay.
 */
object ErrorReporter {
    suspend fun showProgress(sink: RequestSource) = sink.post(ServiceStarted)

    suspend fun hideProgress(sink: RequestSource) = sink.post(ServiceStopped)
}
