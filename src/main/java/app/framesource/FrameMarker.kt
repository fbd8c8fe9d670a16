package app.framesource

/**
 * A frame source's failure: the demuxer's, the decoder's, a stream missing or a thrown one. The Kotlin
 * form of FrameMarker.java (listed), sealed, as the processor's `when` over its four kinds needs.
 */
sealed interface FrameMarker
