package app.relay

import com.google.common.collect.ImmutableSet as IntentSourceSet
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import app.work.Lifecycle
import app.work.RequestSource
import app.work.Worker

/**
 * Runs each service in its own coroutine under a supervisor scope and keeps that scope's job for cancellation.
 */
class Supervisor(
    /** Context passed to every service. */
    val context: RequestSource,

    /** The services launched by [runSupervised]. */
    val services: IntentSourceSet<Worker>
) : Lifecycle {
    @Volatile
    var job: Job? = null

    suspend fun runSupervised() {
        supervisorScope {
            // Stored before any service starts so cancelJob can stop them all; null until
            // runSupervised runs.
            job = coroutineContext.job
            for (service in services) {
                // One child per service, so one failing service does not cancel the others.
                launch {
                    service.work(context)
                }
            }
        }
    }

    override fun cancelJob() {
        job?.cancel()
    }
}
