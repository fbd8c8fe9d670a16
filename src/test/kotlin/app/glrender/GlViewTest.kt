package app.glrender

import android.graphics.SurfaceTexture
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import app.exitdialog.ContextTag
import app.exitdialog.RenderOptions
import app.render.EventChannel
import app.render4.DrawableView
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.endAndAwaitEffects
import com.google.android.gms.internal.play_billing.C_2
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The GL view of a graphics context (C_2.d: a TextureView whose listener feeds the host's frame loop,
 * GraphicsContextSetup on its worker thread, RenderFrameLoop's schedule, ChoreographerStartJob's set-up,
 * the surface loop C_2.n) on Robolectric's EGL: once the view's surface texture comes with a size, its
 * window surface is made current and the context's drawable draws its first frame at that size on the
 * worker. Robolectric's EGL has no presentation time, so that frame's EGL call fails (the GL error path)
 * and ends the frames of that size; a new size starts them again.
 */
@RunWith(RobolectricTestRunner::class)
class GlViewTest {
    private class Recorder : DrawableView {
        override val tag = "Test"
        val calls: MutableList<String> = Collections.synchronizedList(mutableListOf())
        override fun startDrawing() { calls += "start" }
        override fun onViewPortChanged(width: Int, height: Int) { calls += "size $width x $height" }
        override fun onDraw() { calls += "draw on ${Thread.currentThread().name}" }
        override fun destroy() {}
    }

    private fun View.textureView(): TextureView? =
        this as? TextureView ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).textureView() } }

    @Test
    fun theGlViewDrawsItsContextOnItsSurfaceAtEachSize() {
        @Suppress("UNCHECKED_CAST")
        val options = (appGraph().stateFunction.get() as (ContextTag) -> RenderOptions)(ContextTag.StoryMaker)
        val drawable = Recorder()
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        host.get().setContent { C_2.d(GraphicsContext(options, drawable, EventChannel()), Modifier, false) }
        var view: TextureView? = null
        awaitMainLooper(100) { view = host.get().window.decorView.textureView(); view != null }
        val listener = view!!.surfaceTextureListener!!
        val texture = SurfaceTexture(0)
        listener.onSurfaceTextureAvailable(texture, 320, 240)
        awaitMainLooper(1_000) { drawable.calls.size >= 3 }
        listener.onSurfaceTextureSizeChanged(SurfaceTexture(0), 640, 480)
        awaitMainLooper(1_000) { drawable.calls.size >= 5 }
        val draw = "draw on GLTextureView-Test"
        assertEquals(listOf("start", "size 320 x 240", draw, "size 640 x 480", draw), drawable.calls)
        // The host's frame loop ends off the main thread after the activity's end: wait till its effects have ended.
        listener.onSurfaceTextureDestroyed(texture)
        host.endAndAwaitEffects()
    }
}
