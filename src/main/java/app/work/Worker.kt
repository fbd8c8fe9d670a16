package app.work

/**
 * One of the application's long-running services (deep-link sign-in, the connection watch, ...):
 * the Supervisor (app.relay) runs each in its own coroutine with the shared request source.
 */
interface Worker {
    suspend fun work(sink: RequestSource)
}
