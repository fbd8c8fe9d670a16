package app.work

/**
 * The request broker (app.relay.RequestBroker) seen from the app view model that takes the
 * requests; no member of it is called.
 */
interface EventSink
