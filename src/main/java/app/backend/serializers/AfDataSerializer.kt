/*
 * Hand-written kotlinx serializer for AfData whose descriptor has a single optional element,
 * parent, encoded with DevicesSerializer2, and carries the class annotation Resource("/af-data").
 * Decoding reads the parent into a local and records its presence in bit 0 of seenMask. When that
 * bit stays clear, the constructor receives a fresh Devices2(). Encoding mirrors this and skips
 * parent when it equals a fresh Devices2(), unless the format asks for defaults.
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
object AfDataSerializer : GeneratedSerializer<AfData> {

    /**
     * Element order here must match childSerializers and the indices used below. Index 0 is
     * parent, and it is marked optional so its absence is not an error.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.landetia.android.app.components.network.backend.resources.LiftBackendResources.Devices.AfData", this, 1).apply {
        addElement("parent", true)
        this.pushClassAnnotation(Resource("/af-data"))
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(DevicesSerializer2)

    override fun deserialize(decoder: Decoder): AfData = decoder.run {
        var decodedParent: Devices2? = null
        var seenMask = 0
        decodeStructure(descriptor) {
            // Sequential formats deliver every element in declared order, so the single element is
            // read without an index lookup and the mask is set outright.
            if (decodeSequentially()) {
                decodedParent = decodeSerializableElement(descriptor, 0, DevicesSerializer2)
                seenMask = 0b1
            } else while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        decodedParent = decodeSerializableElement(descriptor, 0, DevicesSerializer2, decodedParent)
                        seenMask = seenMask or 0b1
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        AfData(
                parent = if (seenMask and 0b1 == 0) Devices2() else decodedParent!!
        )
    }

    override fun serialize(encoder: Encoder, value: AfData): Unit = encoder.run {
        encodeStructure(descriptor) {
            if (shouldEncodeElementDefault(descriptor, 0) || value.parent != Devices2()) {
                encodeSerializableElement(descriptor, 0, DevicesSerializer2, value.parent)
            }
        }
    }
}
