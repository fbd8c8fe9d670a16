/*
 * Picks the EGL framebuffer configuration for an OpenGL ES 2 surface and also serves as the
 * renderer's frame notifier, whose per-frame hook does nothing.
 */
package app.render9

import android.opengl.EGL14
import glview.ConfigChooser
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLDisplay

object EglConfigChooser : Notifier, ConfigChooser {

    /**
     * Key-value pairs ended by EGL_NONE: 8-bit RGB, 16-bit depth, 8-bit stencil and 4 samples per
     * pixel.
     */
    private val configSpec = intArrayOf(
        EGL10.EGL_LEVEL, 0,
        EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
        EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
        EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
        EGL10.EGL_DEPTH_SIZE, 16,
        EGL10.EGL_SAMPLE_BUFFERS, 1, EGL10.EGL_SAMPLES, 4,
        EGL10.EGL_STENCIL_SIZE, 8,
        EGL10.EGL_NONE
    )

    override fun onFrame() {}

    override fun chooseConfig(egl: EGL10, display: EGLDisplay?): EGLConfig? {
        val config = arrayOfNulls<EGLConfig>(1)
        val result = IntArray(1)
        // Asks for at most one config; result[0] holds the match count, and zero yields null.
        egl.eglChooseConfig(display, configSpec, config, 1, result)
        return if (result[0] == 0) null else {
            config[0]
        }
    }
}
