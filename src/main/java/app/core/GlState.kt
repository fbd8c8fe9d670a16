package app.core

import android.opengl.GLES20
import app.datatypes.Color
import app.flow11.bindFramebuffer
import app.flow11.clearColorBuffer
import app.flow11.setViewport
import app.flow11.unbindFramebuffer
import gl.Framebuffer
import gl.ViewPort

/**
 * The GL state the draw pass sets for each camera (MultiRoleWrapper's draw handle: applyCamera,
 * resetCamera), cached so that a value already set is not sent to GL again. GL state belongs to the
 * context current on a thread, so each thread has its own cache. Needs a current GL context.
 */
object GlState {
    private class Bound {
        /** The bound framebuffer id; -1 before this thread's first bind. */
        var framebuffer = -1
        var clearColor: Color? = null
        var viewport: IntArray? = null
        /** Set by a clear colour until prepare has cleared the target with it. */
        var clearPending = false
    }

    private val bound = ThreadLocal.withInitial { Bound() }

    fun bindFramebuffer(framebuffer: Framebuffer) {
        val state = bound.get()
        if (state.framebuffer != framebuffer.id) {
            bindFramebuffer(framebuffer.id)
            state.framebuffer = framebuffer.id
        }
    }

    /** The camera's clear colour: the next prepare clears the bound target with it. */
    fun applyColor(color: Color) {
        val state = bound.get()
        if (state.clearColor != color) {
            val rgba = color.vector
            GLES20.glClearColor(rgba.red, rgba.green, rgba.blue, rgba.alpha)
            state.clearColor = color
        }
        state.clearPending = true
    }

    /** Clears the bound target when its camera gave a clear colour; a camera without one draws over it. */
    fun prepare() {
        val state = bound.get()
        if (state.clearPending) {
            clearColorBuffer()
            state.clearPending = false
        }
    }

    fun applyViewport(viewport: ViewPort) {
        val state = bound.get()
        val rect = viewport.inner
        if (!rect.contentEquals(state.viewport)) {
            setViewport(rect)
            state.viewport = rect.copyOf()
        }
    }

    /**
     * Ends a camera's draws: binds the window's framebuffer back and forgets the cached viewport and
     * clear colour, since other GL code on the thread (texture uploads, framebuffer renders) sets them
     * without this cache.
     */
    fun reset() {
        val state = bound.get()
        if (state.framebuffer != 0) {
            unbindFramebuffer()
            state.framebuffer = 0
        }
        state.viewport = null
        state.clearColor = null
        state.clearPending = false
    }
}
