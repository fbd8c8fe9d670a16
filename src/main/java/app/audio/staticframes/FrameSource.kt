package app.audio.staticframes

/**
 * Why the static-frames audio player could not be prepared: the pipeline's failure ([FrameSourceError])
 * or a decode that stalled while the buffer was filled ([TimeoutFailure]).
 */
sealed interface FrameSource

data object TimeoutFailure : FrameSource
