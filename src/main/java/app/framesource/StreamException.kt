package app.framesource

/**
 * Carries a decode stage's raised [error] out of its worker, so the pipeline returns it as Left.
 */
class StreamException(val error: FrameMarker) : Exception(error.toString())
