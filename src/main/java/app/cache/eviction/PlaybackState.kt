package app.cache.eviction

/**
 * The states of a [FixedRangeVideoFrameProcessor], in the order it passes them; [Released] is
 * final, and [Error] is set only while the processor is not released.
 */
enum class PlaybackState {
    Initialized,
    Preparing,
    Prepared,
    Processing,
    Completed,
    Released,
    Error,
}
