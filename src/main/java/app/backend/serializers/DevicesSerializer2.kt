/*
 * Serializer for Devices2, a resource with no elements whose descriptor holds only the class
 * annotation Resource("/devices") and whose childSerializers is empty. Decoding opens and closes
 * the structure without reading any value and returns a new Devices2(). Encoding writes an empty
 * structure.
 */
package app.backend.serializers

import io.ktor.resources.Resource
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object DevicesSerializer2 : GeneratedSerializer<Devices2> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.landetia.android.app.components.network.backend.resources.LiftBackendResources.Devices", this, 0).apply {
        this.pushClassAnnotation(Resource("/devices"))
    }

    override fun childSerializers() = arrayOf<KSerializer<*>>()

    override fun deserialize(decoder: Decoder): Devices2 = decoder.run {
        decodeStructure(descriptor) {
            // In non-sequential mode the loop drains the structure until DECODE_DONE. Any element
            // index is unexpected for a zero-element descriptor and throws UnknownFieldException.
            if (!decodeSequentially()) while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        Devices2()
    }

    /**
     * Nothing from value is written, so every Devices2 encodes identically.
     */
    override fun serialize(encoder: Encoder, value: Devices2) = encoder.run {
        encodeStructure(descriptor) {
        }
    }
}
