package app.work

/**
 * What a Worker sends through (app.relay.RequestBroker): a block to run where the requests are
 * taken (it is given the app's navigation, as the survey opener's RouteLambda 5 takes it), awaited
 * until it has run, and one-way requests.
 */
interface RequestSource {
    suspend fun execute(block: (Any?) -> Any?)

    suspend fun post(request: Request)
}
