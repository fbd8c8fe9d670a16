package app.asset

import kotlinx.coroutines.channels.Channel

/**
 * The asset manager's queue of jobs (ResultDispatcher's WithContextCompletion, ForwardRequest):
 * [enqueue] never waits, and [runEach] (the manager's loop, started in its init) runs them one at
 * a time, in order, each with the manager's [ItemProvider].
 */
class WriteQueue {
    private val jobs = Channel<suspend (ItemProvider) -> Unit>(Channel.UNLIMITED)

    fun enqueue(job: suspend (ItemProvider) -> Unit) {
        jobs.trySend(job)
    }

    suspend fun runEach(provider: ItemProvider) {
        for (job in jobs) job(provider)
    }
}
