/*
 * Encodes a JOML Vector4f as a float array in x, y, z, w order and rebuilds it from the same
 * positions.
 */
package app.serial

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.builtins.FloatArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor as serialDescriptor

object Vector4fcSerializer : KSerializer<org.joml.Vector4f> {
    private val floats = FloatArraySerializer()

    /**
     * Reuses the float-array structure under its own serial name.
     */
    override val descriptor: SerialDescriptor = serialDescriptor("Vector4fc", floats.descriptor)

    override fun deserialize(decoder: Decoder): org.joml.Vector4f {
        val array = decoder.decodeSerializableValue(floats)
        val vector = org.joml.Vector4f()
        // Only entries 0 to 3 are read; extra entries are ignored and fewer than four throws
        // ArrayIndexOutOfBoundsException.
        vector.x = array[0]
        vector.y = array[1]
        vector.z = array[2]
        vector.w = array[3]
        return vector
    }

    override fun serialize(encoder: Encoder, value: org.joml.Vector4f) {
        val array = floatArrayOf(
            value.x,
            value.y,
            value.z,
            value.w,
        )
        encoder.encodeSerializableValue(floats, array)
    }
}
