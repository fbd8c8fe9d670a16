package app.work.channel

/** The request broker (app.relay.RequestBroker) as the services send their messages for the user through it. */
typealias RequestChannel = app.relay.RequestBroker
