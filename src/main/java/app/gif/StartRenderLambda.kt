/*
 * Starts rendering a range of frames on the renderer's scope, clamped to the frames decoded so
 * far. It does nothing once the renderer is closed or before any frame exists.
 */
package app.gif

import kotlinx.coroutines.launch

class StartRenderLambda(
    private val renderer: GifRenderer,
    private val frameRange: IntRange
) {
    operator fun invoke() {
        if (!renderer.running || renderer.currentFrame < 0) return
        // Both ends are clamped into 0..currentFrame: 2..10 with currentFrame 4 becomes 2..4, and
        // 5..8 with currentFrame 3 becomes 3..3.
        val start = frameRange.first.coerceIn(0, renderer.currentFrame)
        val end = frameRange.last.coerceIn(0, renderer.currentFrame)
        val frameIndexRange = start..end
        val metadata = renderer.gifInfo.metadata
        renderer.renderScope.launch {
            GifFrameRenderer(renderer, metadata, frameIndexRange, renderer).invoke(this)
        }
    }
}
