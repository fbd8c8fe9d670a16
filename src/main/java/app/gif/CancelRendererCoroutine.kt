/*
 * Cancels the renderer's render scope, stopping every coroutine launched in it.
 */
package app.gif

import kotlinx.coroutines.cancel

private class CancelRendererCoroutine(private val renderer: GifRenderer) {
    fun cancel() {
        renderer.renderScope.cancel()
    }
}
