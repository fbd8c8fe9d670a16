package app.cache.eviction

import app.gl.Texture
import app.render3.GlResourceReleaser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import java.util.concurrent.ConcurrentSkipListMap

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
        val map = processor.cache.secondary as ConcurrentSkipListMap<Any, Texture>
        // Copy before clearing so the renderer still gets every texture.
        val textures = ArrayList(map.values)
        map.clear()
        textures.forEach { it.release() }
        GlResourceReleaser(processor.renderer).release()
        processor.scope.cancel()
    }
}
