package glcheck

import android.opengl.GLES20

/** GL error checks of the filter renderer. Needs a current GL context. */
object GlChecks {
    /** Throws when GL has recorded an error since the last check. */
    fun check() {
        val error = GLES20.glGetError()
        kotlin.check(error == GLES20.GL_NO_ERROR) { "GL error 0x${Integer.toHexString(error)}" }
    }
}
