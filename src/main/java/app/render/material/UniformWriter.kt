/*
 * Turns an integer kind into one two-argument function used both to fill float buffers and to
 * upload uniforms. Kinds 0 to 11 take a value and a FloatBuffer and write floats into it. The
 * other kinds, except 26, take a uniform location and a value and call a GLES20 setter. Kind 26
 * instead builds a sized color-array uniform that pairs kind 0 as filler with kind 25 as uploader.
 * Arguments arrive as Any? and each branch casts them, so a wrong type throws ClassCastException.
 */
package app.render.material

import android.opengl.GLES20
import app.buffers.GlBufferProvider
import gl.ActiveTexture
import gl.ProgramId
import gl.UniformLocation
import math.ColorValue
import math.Vector2
import math.a
import math.b
import math.g
import math.r
import math.writeTo
import uniform.SizedUniform
import java.nio.FloatBuffer

/**
 * Uniform helpers selected by [kind]: buffer fillers for vectors and color arrays,
 * glUniform setters, and (kind 26) the factory of a sized color-array uniform.
 */
class UniformWriter(
    val kind: Int
) : (Any?, Any?) -> Any {
    /**
     * Every kind returns Unit except 26, which returns its SizedUniform from inside the branch.
     */
    override fun invoke(first: Any?, second: Any?): Any {
        when (kind) {
            // Packs each color as four floats in r, g, b, a order, starting from the buffer's
            // current position, so two colors take eight floats. Kinds 7 and 8 do the same.
            0 -> {
                val data = first as Array<ColorValue>
                val target = second as FloatBuffer

                for (count in data) {
                    target
                        .put(count.r)
                        .put(count.g)
                        .put(count.b)
                        .put(count.a)
                }
                // Flip sets the limit to the end of the packed floats and the position to zero,
                // which is the layout kind 25 reads.
                target.flip()
            }

            // Kinds 1 to 6 and 9 to 11 differ only in casting to Vector2 or ColorValue. They leave
            // the float layout to writeTo and do not flip the buffer.
            1 -> {
                val data = first as Vector2
                val target = second as FloatBuffer

                data.writeTo(target)
            }
            2 -> {
                val data = first as ColorValue
                val target = second as FloatBuffer

                data.writeTo(target)
            }
            3 -> {
                val data = first as Vector2
                val target = second as FloatBuffer

                data.writeTo(target)
            }

            4 -> {
                val data = first as Vector2
                val target = second as FloatBuffer

                data.writeTo(target)
            }

            5 -> {
                val data = first as ColorValue
                val target = second as FloatBuffer

                data.writeTo(target)
            }

            6 -> {
                val value = first as ColorValue
                val target = second as FloatBuffer

                value.writeTo(target)
            }

            7 -> {
                val data = first as Array<ColorValue>
                val target = second as FloatBuffer

                for (count in data) {
                    target
                        .put(count.r)
                        .put(count.g)
                        .put(count.b)
                        .put(count.a)
                }
                target.flip()
            }

            8 -> {
                val data = first as Array<ColorValue>
                val target = second as FloatBuffer

                for (count in data) {
                    target
                        .put(count.r)
                        .put(count.g)
                        .put(count.b)
                        .put(count.a)
                }
                target.flip()
            }

            9 -> {
                val data = first as Vector2
                val target = second as FloatBuffer

                data.writeTo(target)
            }

            10 -> {
                val data = first as ColorValue
                val target = second as FloatBuffer

                data.writeTo(target)
            }

            11 -> {
                val data = first as ColorValue
                val target = second as FloatBuffer

                data.writeTo(target)
            }
            // Sets a sampler uniform to ActiveTexture.value; kinds 20 and 28 do the same.
            12 -> {
                val uniform = first as UniformLocation
                val texture = second as ActiveTexture
                GLES20.glUniform1i(uniform.value, texture.value)
            }

            // Scalar kinds accept any Number. toInt truncates, so 2.7 sent to kind 14 sets 2.
            13 -> GLES20.glUniform1f((first as UniformLocation).value, (second as Number).toFloat())
            14 -> GLES20.glUniform1i((first as UniformLocation).value, (second as Number).toInt())

            15 -> GLES20.glUniform1i((first as UniformLocation).value, (second as Number).toInt())
            16 -> GLES20.glUniform1i((first as UniformLocation).value, (second as Number).toInt())

            17 -> GLES20.glUniform1f((first as UniformLocation).value, (second as Number).toFloat())
            18 -> GLES20.glUniform1f((first as UniformLocation).value, (second as Number).toFloat())
            // A Boolean becomes 1f or 0f for a float uniform; kind 24 does the same.
            19 -> GLES20.glUniform1f((first as UniformLocation).value, if (second as Boolean) 1f else 0f)

            20 -> {
                val uniform = first as UniformLocation
                val texture = second as ActiveTexture
                GLES20.glUniform1i(uniform.value, texture.value)
            }
            21 -> GLES20.glUniform1i((first as UniformLocation).value, (second as Number).toInt())

            22 -> {
                val uniform = first as UniformLocation
                val values = second as FloatArray
                // The array length is the count, so a four-element array uploads four floats
                // starting at offset 0.
                GLES20.glUniform1fv(uniform.value, values.size, values, 0)
            }
            23 -> GLES20.glUniform1f((first as UniformLocation).value, (second as Number).toFloat())
            24 -> GLES20.glUniform1f((first as UniformLocation).value, if (second as Boolean) 1f else 0f)

            25 -> {
                val uniform = first as UniformLocation
                val value = second as FloatBuffer
                // Uploads limit() / 4 vec4 values. Five colors packed by kind 0 leave a limit of
                // 20, so the count is 5.
                GLES20.glUniform4fv(uniform.value, value.limit() / 4, value)
            }
            26 -> {
                val programId = first as ProgramId
                val name = second as String
                // An unknown or unused uniform name gives location -1.
                val location = GLES20.glGetUniformLocation(programId.value, name)
                // 24 floats hold six RGBA colors at four floats each.
                val capacity = 24
                val buffer = GlBufferProvider.acquireFloats(capacity)

                // When kind 0 fills the buffer, kind 25's limit() / 4 equals the number of packed
                // colors.
                return SizedUniform(location, name, buffer, vertexArrayWriter, UniformWriter(25))
            }
            27 -> { /*Vector2Uniform*/
                val uniform = first as UniformLocation
                val value = second as FloatBuffer
                GLES20.glUniform2fv(uniform.value, 1, value)
            }
            28 -> {
                val uniform = first as UniformLocation
                val texture = second as ActiveTexture
                GLES20.glUniform1i(uniform.value, texture.value)
            }
            else -> {
                // Unlisted kinds, negative ones included, upload one vec4 from the buffer.
                val uniform = first as UniformLocation
                val value = second as FloatBuffer
                GLES20.glUniform4fv(uniform.value, 1, value)
            }
        }
        return Unit
    }

    /**
     * Shared instances for kinds 0 to 11. The branch for each kind above, not the property name,
     * decides what an instance writes.
     */
    companion object {
        val vertexArrayWriter = UniformWriter(0)
        val vertexWriter = UniformWriter(1)
        val pointWriter = UniformWriter(2)
        val vec4Writer = UniformWriter(3)
        val vec4ArrayWriter = UniformWriter(4)
        val floatWriter = UniformWriter(5)
        val colorValueWriter = UniformWriter(6)
        val boolWriter = UniformWriter(7)
        val floatArrayWriter = UniformWriter(8)
        val colorWriter = UniformWriter(9)
        val samplerWriter = UniformWriter(10)
        val matrixWriter = UniformWriter(11)
    }
}
