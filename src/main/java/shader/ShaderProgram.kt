package shader

import android.opengl.GLES20
import gl.ProgramId

/**
 * A linked GL program (q_2.z links it). Its uniforms are made by a factory such as
 * UniformFactory::matrix4F, which looks the name's location up in this program.
 */
class ShaderProgram(val programId: Int) {

    fun <U> uniform(name: String, factory: (ProgramId, String) -> U): U = factory(ProgramId(programId), name)

    /** Whether the program linked (GL_LINK_STATUS). Needs a current GL context. */
    fun isLinked(): Boolean {
        val status = IntArray(1)
        GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, status, 0)
        return status[0] == 1
    }

    fun delete() {
        GLES20.glDeleteProgram(programId)
    }

    override fun toString(): String = "ShaderProgram(id=$programId)"
}
