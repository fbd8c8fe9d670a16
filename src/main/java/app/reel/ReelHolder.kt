package app.reel

import app.reel.sink.Sink

/**
 * Holder exposing a screen Sink and a title; the Kotlin form of ReelHolder.java, since the reel
 * export states (CompletedReelState, ...) override both as properties, which a Java getter cannot take.
 */
sealed interface ReelHolder {
    val screen: Sink
    val title: String
}
