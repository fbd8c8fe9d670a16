package app.channel

import glview.EGLContextFactory
import glview.GLTextureView
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay

/**
 * [kind] selects the role. 22 is GLTextureView's default context factory: a context of the view's
 * client version (none set: EGL's default), ended with an error when EGL refuses.
 */
class ChannelSink(private val owner: Any?, val kind: Int) : EGLContextFactory {

    override fun createContext(egl: EGL10, display: EGLDisplay, config: EGLConfig?): EGLContext {
        val version = (owner as GLTextureView).eglContextClientVersion
        // 12440 is EGL_CONTEXT_CLIENT_VERSION.
        val attribs = if (version != 0) intArrayOf(12440, version, EGL10.EGL_NONE) else null
        return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attribs)
    }

    override fun destroyContext(egl: EGL10, display: EGLDisplay, context: EGLContext) {
        if (!egl.eglDestroyContext(display, context)) {
            throw RuntimeException("eglDestroyContext failed: 0x" + Integer.toHexString(egl.eglGetError()))
        }
    }
}
