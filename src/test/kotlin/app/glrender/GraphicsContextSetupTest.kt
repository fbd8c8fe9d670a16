package app.glrender

import android.graphics.SurfaceTexture
import app.coroutine2.SafeResourceContinuation
import app.exitdialog.ContextTag
import app.exitdialog.RenderOptions
import app.render.EventChannel
import app.render4.DrawableView
import app.render4.SurfaceState
import app.testing.appGraph
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The GL host of a TextureView (GraphicsContextSetup's worker thread, RenderFrameLoop's schedule,
 * ChoreographerStartJob's set-up, the surface loop C_2.n) on Robolectric's EGL: once the view's listener
 * hears of a sized surface texture, its window surface is made current and the drawable draws its first
 * frame at that size on the worker. Robolectric's EGL has no presentation time, so that frame's EGL call
 * fails (the GL error path) and ends the frames of that size; a new size starts them again.
 */
@RunWith(RobolectricTestRunner::class)
class GraphicsContextSetupTest {
    private class Recorder : DrawableView {
        override val tag = "Test"
        val calls: MutableList<String> = Collections.synchronizedList(mutableListOf())
        override fun startDrawing() { calls += "start" }
        override fun onViewPortChanged(width: Int, height: Int) { calls += "size $width x $height" }
        override fun onDraw() { calls += "draw on ${Thread.currentThread().name}" }
        override fun destroy() {}
    }

    @Test
    fun theHostDrawsTheViewsSurfaceAtEachOfItsSizes() = runBlocking {
        @Suppress("UNCHECKED_CAST")
        val options = (appGraph().stateFunction.get() as (ContextTag) -> RenderOptions)(ContextTag.StoryMaker)
        val view = Recorder()
        val surface = SurfaceState(false)
        val host = launch(Dispatchers.Default) {
            SafeResourceContinuation({ GraphicsContextSetup(GraphicsContext(options, view, EventChannel()), surface).setup(it) }, {})(this)
        }
        try {
            withTimeout(10_000) {
                surface.listener.onSurfaceTextureAvailable(SurfaceTexture(0), 320, 240)
                while (view.calls.size < 3) delay(10)
                surface.listener.onSurfaceTextureSizeChanged(SurfaceTexture(0), 640, 480)
                while (view.calls.size < 5) delay(10)
            }
            val draw = "draw on GLTextureView-Test"
            assertEquals(listOf("start", "size 320 x 240", draw, "size 640 x 480", draw), view.calls)
        } finally {
            host.cancelAndJoin()
        }
    }
}
