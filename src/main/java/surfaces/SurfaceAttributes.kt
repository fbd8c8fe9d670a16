package surfaces

import android.opengl.EGL14
import app.config.attributes.SurfaceAttr

/** The attributes an EGL surface is created with (width, height, render buffer), one value per key. */
data class SurfaceAttributes(val attributes: Map<SurfaceAttr, Int>) {
    /** Key, value pairs closed by EGL_NONE, as eglCreate*Surface reads them. */
    fun toAttribArray(): IntArray =
        (attributes.flatMap { (key, value) -> listOf(key.value, value) } + EGL14.EGL_NONE).toIntArray()
}
