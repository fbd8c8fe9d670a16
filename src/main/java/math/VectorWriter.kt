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
