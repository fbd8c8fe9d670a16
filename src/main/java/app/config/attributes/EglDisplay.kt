package app.config.attributes

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLDisplay

/** An initialised EGL display. */
data class EglDisplay(@JvmField val display: EGLDisplay) {
    companion object {
        /** The configs of [display] that match [attributes], in EGL's order of preference. */
        @JvmStatic
        fun chooseConfigs(display: EglDisplay, attributes: EglConfigAttributes): List<EglConfig> {
            val attribList = attributes.toAttribArray()
            val count = IntArray(1)
            val configs = arrayOfNulls<EGLConfig>(MAX_CONFIGS)
            if (!EGL14.eglChooseConfig(display.display, attribList, 0, configs, 0, configs.size, count, 0)) {
                return emptyList()
            }
            return configs.take(count[0]).filterNotNull().map { EglConfig(it, display.display) }
        }

        private const val MAX_CONFIGS = 64
    }
}
