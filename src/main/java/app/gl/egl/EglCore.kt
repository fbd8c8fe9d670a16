/*
 * Sets up an EGL display, rendering context and drawing surface in the constructor, so a caller
 * can render with GL on the thread that calls makeCurrent. Construction either finishes with all
 * three ready or throws a RuntimeException. A given Android Surface gets a window surface;
 * otherwise an offscreen pbuffer of width by height is made. makeCurrent must come before GL
 * calls, swapBuffers presents a frame, and release tears everything down and resets the fields to
 * their empty EGL values.
 */
package app.gl.egl

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.view.Surface

/**
 * Passing another context shares GL objects with it, and null creates an unshared one; width and
 * height are used only for the pbuffer case.
 */
class EglCore(
    private val surface: Surface? = null,
    width: Int = 1,
    height: Int = 1,
    context: EGLContext?,
) {
    internal var display: EGLDisplay = EGL14.EGL_NO_DISPLAY
    private var context: EGLContext = EGL14.EGL_NO_CONTEXT
    internal var eglSurface: EGLSurface = EGL14.EGL_NO_SURFACE

    init {
        // Steps are nested in else branches, so each one starts only after the previous one
        // succeeded.
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        if (display == EGL14.EGL_NO_DISPLAY) {
            throw RuntimeException("Unable to get EGL14 display")
        } else {
            // eglInitialize writes the major version into index 0 and the minor version into index
            // 1 of this one array.
            val version = intArrayOf(0, 0)
            if (EGL14.eglInitialize(display, version, 0, version, 1)) {
                val attrList = intArrayOf(
                    12329, 0,
                    12352, 4,
                    12324, 8,
                    12323, 8,
                    12322, 8,
                    12321, 0,
                    12325, 0,
                    12326, 0,
                    12338, 1,
                    12337, 4,
                    12610, 1,
                    12344
                )
                // Only one config is requested, and its first slot is used for both the context
                // and the surface.
                val configs = arrayOfNulls<EGLConfig>(1)
                val numConfigs = intArrayOf(0)
                EGL14.eglChooseConfig(display, attrList, 0, configs, 0, 1, numConfigs, 0)
                val eglError = EGL14.eglGetError()
                // The error code is read right after each EGL call; any value other than this one
                // aborts with the code shown in hex.
                if (eglError != 12288) {
                    throw RuntimeException("eglChooseConfig RGB888+recordable ES2: EGL error 0x " + eglError.toString(16))
                } else {
                    val attrib2_list = intArrayOf(12440, 2, 12344)
                    val tmpContext = EGL14.eglCreateContext(
                        display,
                        configs[0] as EGLConfig?,
                        context ?: EGL14.EGL_NO_CONTEXT,
                        attrib2_list,
                        0
                    )
                    val error2 = EGL14.eglGetError()
                    if (error2 != 12288) {
                        throw RuntimeException("eglCreateContext: EGL error 0x " + error2.toString(16))
                    } else {
                        this.context = tmpContext
                        var tmpSurface: EGLSurface
                        if (surface != null) {
                            val surfaceAttribs = intArrayOf(12344)
                            tmpSurface = EGL14.eglCreateWindowSurface(
                                display,
                                configs[0],
                                surface,
                                surfaceAttribs,
                                0
                            )
                            val surfaceError = EGL14.eglGetError()
                            if (surfaceError != 12288) {
                                // When surface creation fails, the context made above is destroyed
                                // and the display terminated before throwing.
                                EGL14.eglDestroyContext(display, tmpContext)
                                EGL14.eglTerminate(display)
                                throw RuntimeException("eglCreateWindowSurface: EGL error 0x " + surfaceError.toString(16))
                            } else {
                                eglSurface = tmpSurface
                            }
                        } else {
                            val surfaceAttribs = intArrayOf(12375, width, 12374, height, 12344)
                            tmpSurface = EGL14.eglCreatePbufferSurface(
                                display,
                                configs[0],
                                surfaceAttribs,
                                0
                            )
                            val surfaceError = EGL14.eglGetError()
                            if (surfaceError != 12288) {
                                EGL14.eglDestroyContext(display, tmpContext)
                                EGL14.eglTerminate(display)
                                throw RuntimeException("eglCreatePbufferSurface: EGL error 0x " + surfaceError.toString(16))
                            } else {
                                eglSurface = tmpSurface
                            }
                        }
                    }
                }
            } else {
                throw RuntimeException("Unable to initialize EGL14")
            }
        }
    }

    /**
     * Binds the one surface for both drawing and reading on the calling thread, and returns the
     * EGL result unless a pending error code makes it throw first.
     */
    fun makeCurrent(): Boolean {
        val makeCurrent = EGL14.eglMakeCurrent(display, eglSurface, eglSurface, context)
        val eglGetError = EGL14.eglGetError()
        if (eglGetError != 12288) {
            throw RuntimeException("eglMakeCurrent: EGL error 0x " + eglGetError.toString(16))
        } else {
            return makeCurrent
        }
    }

    /**
     * Unbinds first, then destroys the surface and context before terminating; this part is
     * skipped once the display is gone. The Android Surface is released in either case, and the
     * fields are reset so a later call skips the EGL part.
     */
    fun release() {
        if (display != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(
                display,
                EGL14.EGL_NO_SURFACE,
                EGL14.EGL_NO_SURFACE,
                EGL14.EGL_NO_CONTEXT
            )
            EGL14.eglDestroySurface(display, eglSurface)
            EGL14.eglDestroyContext(display, context)
            EGL14.eglReleaseThread()
            EGL14.eglTerminate(display)
        }
        surface?.release()
        display = EGL14.EGL_NO_DISPLAY
        context = EGL14.EGL_NO_CONTEXT
        eglSurface = EGL14.EGL_NO_SURFACE
    }

    /**
     * Posts the surface's back buffer, throws on any error code and otherwise returns the EGL
     * result.
     */
    fun swapBuffers(): Boolean {
        val swap = EGL14.eglSwapBuffers(display, eglSurface)
        val eglGetError = EGL14.eglGetError()
        if (eglGetError != 12288) {
            throw RuntimeException("eglSwapBuffers: EGL error 0x " + eglGetError.toString(16))
        } else {
            return swap
        }
    }
}
