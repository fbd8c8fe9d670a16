package app.style

import app.reel.sink.Sink

/**
 * A gallery state (loading, loaded, no permission) with the sink its screen sends events to. The
 * Kotlin form of StateProvider.java, whose method the Kotlin states cannot override with a property.
 */
interface StateProvider {
    val sink: Sink
}
