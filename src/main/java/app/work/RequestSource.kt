package app.work

/**
 * What a Worker sends through (app.relay.RequestBroker): a block to run where the requests are
 * taken, awaited until it has run, and one-way requests.
 */
interface RequestSource {
    suspend fun execute(block: suspend () -> Unit)

    suspend fun post(request: Request)
}
