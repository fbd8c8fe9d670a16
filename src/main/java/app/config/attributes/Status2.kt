package app.config.attributes

import android.opengl.GLUtils

data class Status2(val status: Int, val message: String = "") : DisplayState
{
    // Renders the status code through its EGL error name instead of the raw integer.
    override fun toString(): String = "Status(status=${GLUtils.getEGLErrorString(status)}, message=$message)"
}
