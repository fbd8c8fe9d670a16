package app.keys

/**
 * An event type's key under the name the shape events (`eventKey`, a `ClassTag`) and
 * `app.coroutines2.DelegatingEntityStore` (which hands it to the resolver's `getWatcher`/`getReader`)
 * give it: the events' [app.event.AppScope].
 */
typealias TypeKey = app.event.AppScope
