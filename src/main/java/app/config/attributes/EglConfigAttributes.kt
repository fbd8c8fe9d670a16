package app.config.attributes

import android.opengl.EGL14

/** The attribute list an EGL config is chosen by ([EglDisplay.chooseConfigs]), one value per key. */
data class EglConfigAttributes(val attributes: Map<EglConfigAttribute, Int>) {
    /** Key, value pairs closed by EGL_NONE, as eglChooseConfig reads them. */
    fun toAttribArray(): IntArray =
        (attributes.flatMap { (key, value) -> listOf(key.value, value) } + EGL14.EGL_NONE).toIntArray()
}
