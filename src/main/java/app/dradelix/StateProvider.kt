package app.dradelix

import app.reel.sink.Sink

/**
 * Gives access to a Sink. ComposableContentLambda variant 0 passes one to StoriesPreview. The
 * Kotlin form of StateProvider.java: the preview states override eventSink as a property.
 */
sealed interface StateProvider {
    val eventSink: Sink
}
