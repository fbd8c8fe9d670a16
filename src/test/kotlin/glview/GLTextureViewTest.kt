package glview

import android.graphics.SurfaceTexture
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * GLTextureView's hand-offs with its GLThread through the shared monitor, with a surface of no size,
 * so the thread never reaches EGL: the surface handshake, the render mode, and a detach that ends
 * the thread and an attach that starts a new one with the old mode.
 */
@RunWith(RobolectricTestRunner::class)
class GLTextureViewTest {
    @Test(timeout = 10_000)
    fun theRenderThreadAnswersTheSurfaceAndLifecycleRequests() {
        val view = GLTextureView(ApplicationProvider.getApplicationContext())
        view.setEGLContextClientVersion(2)
        view.setRenderer(object : GLRenderer {
            override fun onSurfaceCreated() = throw AssertionError("no EGL context is made without a sized surface")
            override fun onSurfaceChanged(width: Int, height: Int) = throw AssertionError("no surface size")
            override fun onDrawFrame() = throw AssertionError("nothing is drawn")
        })
        val first = view.glThread
        // The configuration is fixed once the thread runs.
        assertThrows(IllegalStateException::class.java) { view.setEGLContextClientVersion(3) }

        view.onSurfaceTextureAvailable(SurfaceTexture(0), 0, 0)
        synchronized(GLTextureView.sGLThreadManager) { assertFalse(first.waitingForSurface || first.haveEglContext) }
        // Returns once the thread has given the surface up.
        assertTrue(view.onSurfaceTextureDestroyed(SurfaceTexture(0)))
        synchronized(GLTextureView.sGLThreadManager) { assertTrue(first.waitingForSurface) }

        assertEquals(1, view.renderMode)
        view.renderMode = 0
        assertThrows(IllegalArgumentException::class.java) { view.renderMode = 2 }

        view.onDetachedFromWindow()
        first.join(5_000)
        assertTrue(first.exited && !first.isAlive)
        view.onAttachedToWindow()
        val second = view.glThread
        assertNotSame(first, second)
        assertEquals(0, view.renderMode)
        view.onDetachedFromWindow()
        second.join(5_000)
        assertFalse(second.isAlive)
    }
}
