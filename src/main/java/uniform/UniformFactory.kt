package uniform

import android.opengl.GLES20
import gl.ActiveTexture
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.joml.Matrix4f

/**
 * Makes a program's uniforms by name, as ShaderProgram.uniform(name, UniformFactory::kind) asks.
 * Each looks the location up once, so it needs the GL context current.
 */
object UniformFactory {

    /** A sampler: its value is the texture unit the texture is bound to. */
    fun texture2D(program: Int, name: String): IntUniform<ActiveTexture> =
        IntUniform(GLES20.glGetUniformLocation(program, name), name) { location, unit -> GLES20.glUniform1i(location, unit.value) }

    /** A mat4, uploaded column-major as JOML stores it. */
    fun matrix4F(program: Int, name: String): SizedUniform<Matrix4f> = SizedUniform(
        GLES20.glGetUniformLocation(program, name),
        name,
        ByteBuffer.allocateDirect(16 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer(),
        { buffer, matrix -> matrix.get(buffer) },
        { location, buffer -> GLES20.glUniformMatrix4fv(location, 1, false, buffer) },
    )
}
