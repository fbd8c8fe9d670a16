/*
 * Invoking this object runs the processor's monitorErrors as a suspend call.
 */
package app.cache.eviction

internal class PreparePlaybackCoroutine(
    private val processor: FixedRangeVideoFrameProcessor
) {
    suspend operator fun invoke() {
        processor.monitorErrors()
    }
}
