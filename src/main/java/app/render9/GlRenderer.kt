/*
 * Forwards GL surface callbacks to the app host while a paused-or-resumed flag allows it. The flag
 * starts resumed and lives in an int field changed through an atomic field updater. A failed
 * render in onDrawFrame flips it to paused, after which every callback returns at once. Surface
 * creation logs the GL extensions, reports the surface as ready and renders once.
 */
package app.render9

import android.opengl.GLES20
import exitdialog.DisconnectedAction
import app.gesture.ViewPortChanged
import gl.ViewPort
import glview.GLRenderer
import app.event.AppHost
import logging.Logger
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class GlRenderer(private val app: AppHost, private val tag: String) : GLRenderer {

    private val notifier: Notifier = EglConfigChooser

    // Only read and written through stateUpdater, which looks the field up by this name.
    @Volatile
    private var d = 1

    override fun onSurfaceCreated() {
        if (!isResumed) return

        val gfx = GLES20.glGetString(GLES20.GL_EXTENSIONS)
        Logger.debug { "Force renderer to GL events" }
        gfx!!.splitToSequence(" ").forEach {
            Logger.debug { "Gfx: $it" }
        }

        app.send(DisconnectedAction.SurfaceReady)
        // A failure in this first render is dropped without pausing the renderer.
        runCatching {
            app.render()
        }
    }

    override fun onDrawFrame() {
        if (!isResumed) return
        runCatching {
            app.render()
        }.onFailure { system ->
            stateUpdater.compareAndSet(this, STATE_RESUMED, STATE_PAUSED)
            Logger.error(tag, system)
        }
        notifier.onFrame()
    }

    override fun onSurfaceChanged(width: Int, height: Int) {
        if (!isResumed) return
        app.dispatch(ViewPortChanged(ViewPort.fromSize(width, height)))
    }

    private val isResumed: Boolean
        get() = stateUpdater.get(this) != STATE_PAUSED

    private companion object {
        val stateUpdater: AtomicIntegerFieldUpdater<GlRenderer> =
            AtomicIntegerFieldUpdater.newUpdater(GlRenderer::class.java, "d")
        private const val STATE_PAUSED = 0
        private const val STATE_RESUMED = 1
    }
}
