package app.cache.eviction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Tears the processor down: flips it to [PlaybackState.Released], takes every
 * cached texture out of the cache and hands them to the renderer, has the
 * renderer release its GL resources, and cancels the processor's scope.
 */
class ShutdownRoutine(
    private val processor: FixedRangeVideoFrameProcessor,
) {
    suspend fun run(scope: CoroutineScope) {
        // Retry the swap until it succeeds, so the state ends as Released whatever it held before.
        while (true) {
            val oldValue = processor.mutableState.value
            if (processor.mutableState.compareAndSet(oldValue, PlaybackState.Released)) break
        }
        processor.initialized = false
        val renderer = processor.renderer
        val map = processor.cache.secondary
        // Copy before clearing so the renderer still gets every texture.
        val textures = ArrayList(map.values)
        map.clear()
        renderer.releaseAll(textures)
        processor.renderer.releaseGlResources()
        processor.scope.cancel()
    }
}
