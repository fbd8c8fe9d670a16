/*
 * Exposes 3D vectors as a Decoder: readInto writes the vector at index into the buffer at offset,
 * and capacity is the vector count.
 */
package app.mesh

import gl.ShaderDataType
import gl.GlConstants
import java.nio.ByteBuffer
import math.Vector3
import math.VectorWriter

@JvmInline
value class Vec3(val value: List<Vector3>) : Decoder {
    override fun nextFrame() = GlConstants.VEC3_FLOAT

    override fun readInto(buffer: ByteBuffer, offset: Int, index: Int) {
        val vector = value[index]
        VectorWriter.writeVec3(vector, offset, buffer)
    }

    override fun capacity() = value.size
}
