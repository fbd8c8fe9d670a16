package app.framesource

/**
 * A source that opened but holds no stream to decode (no stream of the requested media type).
 */
data class StreamErrorMessage(val message: String) : FrameMarker
