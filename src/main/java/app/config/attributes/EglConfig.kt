package app.config.attributes

import android.opengl.EGLConfig
import android.opengl.EGLDisplay

/** One EGL config of [display]. */
data class EglConfig(@JvmField val config: EGLConfig, val display: EGLDisplay)
