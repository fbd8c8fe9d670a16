package uniform

import android.opengl.GLES20
import app.buffers.GlBufferProvider
import gl.ActiveTexture
import gl.ProgramId
import org.joml.Matrix4f
import org.joml.Vector2f
import org.joml.Vector4f

/**
 * Makes a program's uniforms by name, as ShaderProgram.uniform(name, UniformFactory::kind) and
 * gl.UniformData(name, UniformFactory::kind, value) ask. Each looks the location up once, so it
 * needs the GL context current.
 */
object UniformFactory {

    /** A sampler: its value is the texture unit the texture is bound to. */
    fun texture2D(program: ProgramId, name: String): IntUniform<ActiveTexture> =
        IntUniform(GLES20.glGetUniformLocation(program.value, name), name) { location, unit -> GLES20.glUniform1i(location.value, unit.value) }

    /** An int (a count, an index). */
    fun int(program: ProgramId, name: String): IntUniform<Number> =
        IntUniform(GLES20.glGetUniformLocation(program.value, name), name) { location, value -> GLES20.glUniform1i(location.value, value.toInt()) }

    /** A float. */
    fun float(program: ProgramId, name: String): IntUniform<Number> =
        IntUniform(GLES20.glGetUniformLocation(program.value, name), name) { location, value -> GLES20.glUniform1f(location.value, value.toFloat()) }

    /** A bool, sent as the float 1 or 0. */
    fun floatBool(program: ProgramId, name: String): IntUniform<Boolean> =
        IntUniform(GLES20.glGetUniformLocation(program.value, name), name) { location, value -> GLES20.glUniform1f(location.value, if (value) 1f else 0f) }

    /** A float array of up to six entries (a gradient's stop positions). */
    fun floatArray(program: ProgramId, name: String): SizedUniform<FloatArray> = SizedUniform(
        GLES20.glGetUniformLocation(program.value, name),
        name,
        GlBufferProvider.acquireFloats(6),
        { values, buffer -> buffer.put(values).flip() },
        { location, buffer -> GLES20.glUniform1fv(location.value, buffer.limit(), buffer) },
    )

    /** A vec2. */
    fun vec2F(program: ProgramId, name: String): SizedUniform<Vector2f> = SizedUniform(
        GLES20.glGetUniformLocation(program.value, name),
        name,
        GlBufferProvider.acquireFloats(2),
        { vector, buffer -> vector.get(buffer) },
        { location, buffer -> GLES20.glUniform2fv(location.value, 1, buffer) },
    )

    /** A vec4 (a colour as r, g, b, a). */
    fun vec4F(program: ProgramId, name: String): SizedUniform<Vector4f> = SizedUniform(
        GLES20.glGetUniformLocation(program.value, name),
        name,
        GlBufferProvider.acquireFloats(4),
        { vector, buffer -> vector.get(buffer) },
        { location, buffer -> GLES20.glUniform4fv(location.value, 1, buffer) },
    )

    /** A mat4, uploaded column-major as JOML stores it. */
    fun matrix4F(program: ProgramId, name: String): SizedUniform<Matrix4f> = SizedUniform(
        GLES20.glGetUniformLocation(program.value, name),
        name,
        GlBufferProvider.acquireFloats(16),
        { matrix, buffer -> matrix.get(buffer) },
        { location, buffer -> GLES20.glUniformMatrix4fv(location.value, 1, false, buffer) },
    )
}
