package math

import java.nio.ByteBuffer
import java.nio.FloatBuffer

/**
 * Writes vectors into vertex buffers at a byte offset, as JOML lays them out.
 */
object VectorWriter {
    @JvmStatic
    fun writeVec2(vector: Vector2, offset: Int, buffer: ByteBuffer) {
        vector.get(offset, buffer)
    }

    @JvmStatic
    fun writeVec3(vector: Vector3, offset: Int, buffer: ByteBuffer) {
        vector.get(offset, buffer)
    }
}

/**
 * Writes a 4x4 matrix, column by column, into a float buffer from the given index.
 */
object VertexWriter {
    @JvmStatic
    fun write(matrix: Matrix2, index: Int, buffer: FloatBuffer) {
        matrix.get(index, buffer)
    }
}

/**
 * The uniform writers' name for JOML's get: the vector's floats go into the buffer from its
 * position, and the position stays, so the upload that follows reads them from there.
 */
fun Vector2.writeTo(buffer: FloatBuffer) {
    get(buffer)
}

fun Vector4.writeTo(buffer: FloatBuffer) {
    get(buffer)
}

/** A colour vector's channels under the writers' names: JOML's x, y, z and w. */
val ColorValue.r: Float get() = x
val ColorValue.g: Float get() = y
val ColorValue.b: Float get() = z
val ColorValue.a: Float get() = w
