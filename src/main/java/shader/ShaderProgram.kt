package shader

import android.opengl.GLES20

/**
 * A linked GL program (q_2.z links it). Its uniforms are made by a factory such as
 * UniformFactory::matrix4F, which looks the name's location up in this program.
 */
class ShaderProgram(val programId: Int) {

    fun <U> uniform(name: String, factory: (Int, String) -> U): U = factory(programId, name)

    fun delete() {
        GLES20.glDeleteProgram(programId)
    }

    override fun toString(): String = "ShaderProgram(id=$programId)"
}
