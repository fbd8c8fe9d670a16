package media.codec

import kotlinx.coroutines.withContext

/**
 * Flushes the codec and resets the buffer counters, if the codec is running.
 */
internal suspend fun BaseMediaCodecDecoder.flush() {
    // MediaCodec.flush throws outside the executing state.
    if (!running) return
    codec.flush()
    // A flush returns every buffer to the codec, so nothing is held.
    bufferManager.inputCount.value = 0
    bufferManager.outputCount.value = 0
    // Incremented on the callback context; ++ is not atomic.
    withContext(bufferManager.bufferContext) {
        ++bufferManager.flushGeneration
    }
}
