/*
 * Serializer for DevicesBuildVersion with one optional element, parent, decoded and encoded by
 * DevicesSerializer2 under the class annotation Resource("/build-version"). Decoding collects the
 * parent and sets a seenMask bit, and a missing parent becomes a fresh Devices2(). The result is
 * built positionally from seenMask and the parent. Encoding reads the same value back through the
 * devices property and omits it when it equals a fresh Devices2(), unless defaults must be
 * encoded.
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
object BuildVersionSerializer : GeneratedSerializer<DevicesBuildVersion> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.landetia.android.app.components.network.backend.resources.LiftBackendResources.Devices.BuildVersion", this, 1).apply {
        addElement("parent", true)
        this.pushClassAnnotation(Resource("/build-version"))
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(DevicesSerializer2)

    override fun deserialize(decoder: Decoder): DevicesBuildVersion = decoder.run {
        var decodedParent: Devices2? = null
        var seenMask = 0
        decodeStructure(descriptor) {
            if (decodeSequentially()) {
                decodedParent = decodeSerializableElement(descriptor, 0, DevicesSerializer2)
                seenMask = 0b1
            } else while (true) {
                // Any index other than 0 or DECODE_DONE, such as an unknown key reported by the
                // format, aborts with UnknownFieldException.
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
        // The raw mask is passed as the first constructor argument: it is 1 when the parent was
        // read and 0 when only the default was used.
        DevicesBuildVersion(
                seenMask, if (seenMask and 0b1 == 0) Devices2() else decodedParent!!
        )
    }

    override fun serialize(encoder: Encoder, value: DevicesBuildVersion): Unit = encoder.run {
        encodeStructure(descriptor) {
            if (shouldEncodeElementDefault(descriptor, 0) || value.devices != Devices2()) {
                encodeSerializableElement(descriptor, 0, DevicesSerializer2, value.devices)
            }
        }
    }
}
