package app.connectivity

/** The app's connection state (app.network.NetworkStateHolder) under the name the graph's modules import. */
typealias ConnectionManager = app.network.NetworkStateHolder
