package app.config.attributes

import android.opengl.EGLContext

/** An EGL context made on [display] with [config] (CreateContextCoroutine). */
data class EglContext(val display: EglDisplay, @JvmField val context: EGLContext, val config: EglConfig)
