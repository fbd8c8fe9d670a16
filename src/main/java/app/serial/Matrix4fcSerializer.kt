/*
 * Encodes a JOML Matrix4f as a 16-entry float array and rebuilds a new matrix from it.
 */
package app.serial

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.builtins.FloatArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor as serialDescriptor

object Matrix4fcSerializer : KSerializer<org.joml.Matrix4f> {
    /**
     * Encoded as a plain float array of 16 entries, with the same shape as floats.
     */
    private val floats = FloatArraySerializer()

    /**
     * Reuses the float-array structure under its own serial name.
     */
    override val descriptor: SerialDescriptor = serialDescriptor("Matrix4fc", floats.descriptor)

    override fun deserialize(decoder: Decoder): org.joml.Matrix4f {
        val array = decoder.decodeSerializableValue(floats)
        val matrix = org.joml.Matrix4f()
        // Matrix4f.set(float[]) reads entries column by column, the same m00, m01, m02 order
        // serialize writes, so every element returns to its place on a round trip.
        matrix.set(array)
        return matrix
    }

    override fun serialize(encoder: Encoder, value: org.joml.Matrix4f) {
        // m00 to m03 form the first column, then m10 to m13, and so on.
        val array = floatArrayOf(
            value.m00(),
            value.m01(),
            value.m02(),
            value.m03(),
            value.m10(),
            value.m11(),
            value.m12(),
            value.m13(),
            value.m20(),
            value.m21(),
            value.m22(),
            value.m23(),
            value.m30(),
            value.m31(),
            value.m32(),
            value.m33()
        )
        encoder.encodeSerializableValue(floats, array)
    }
}
