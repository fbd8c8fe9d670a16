package app.gallery

import app.reel.sink.Sink

/**
 * A media picker state with the sink its screen sends events to. The Kotlin form of
 * StateSource.java, whose getter the Kotlin states cannot override with a property.
 */
interface StateSource {
    val state: Sink
}
