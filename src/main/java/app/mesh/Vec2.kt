/*
 * Exposes 2D vectors as a Decoder: readInto writes the vector at index into the buffer at offset,
 * and capacity is the vector count.
 */
package app.mesh

import gl.ShaderDataType
import gl.GlConstants
import java.nio.ByteBuffer
import math.Vector2
import math.VectorWriter

@JvmInline
value class Vec2(val value: List<Vector2>) : Decoder {
    override fun nextFrame() = GlConstants.VEC2_FLOAT

    override fun readInto(buffer: ByteBuffer, offset: Int, index: Int) {
        val vector = value[index]
        VectorWriter.writeVec2(vector, offset, buffer)
    }

    override fun capacity() = value.size
}
