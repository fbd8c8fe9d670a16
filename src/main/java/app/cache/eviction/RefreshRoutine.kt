package app.cache.eviction

/**
 * Runs [FixedRangeVideoFrameProcessor.prepare] and returns its result.
 */
class RefreshRoutine(
    private val processor: FixedRangeVideoFrameProcessor,
) {
    /**
     * Adds no steps of its own and returns whatever prepare returns.
     */
    suspend fun run() = processor.prepare()
}
