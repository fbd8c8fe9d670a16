/*
 * Serializes Pattern as a two-element structure. The first element is an id string; the second is
 * an AssetPath handed to AssetPathSerializer, which writes it as an inline string. Decoding tracks
 * in a bitmask which elements were seen and fails unless both are present. Encoding writes both
 * elements in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.datatypes

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object PatternSerializer : GeneratedSerializer<Pattern> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.landetia.android.app.core.model.datatypes.Pattern",
        this,
        2
    ).apply {
        addElement("id", false)
        addElement("path", false)
    }

    /**
     * The child serializers line up with element indices 0 and 1, matching the serializers that
     * deserialize and serialize use for each element.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        /* id = */ String.serializer(),
        /* path = */ AssetPathSerializer
    )

    override fun deserialize(decoder: Decoder): Pattern {
        // Bit 0 marks id and bit 1 marks path, so a mask of 3 means both were read.
        var seen = 0
        lateinit var id: String
        var path: AssetPath? = null
        decoder.decodeStructure(descriptor) {
            // Sequential formats deliver both elements in order, so they are read directly and the
            // mask is set straight to 3.
            if (decodeSequentially()) {
                id = decodeStringElement(descriptor, 0)
                path = decodeSerializableElement(
                    /* descriptor = */ descriptor,
                    /* index = */ 1,
                    /* deserializer = */ AssetPathSerializer,
                    /* previousValue = */ null
                )
                seen = 3
            } else {
                while (true) {
                    // An index other than 0 or 1 raises UnknownFieldException, and a repeated id
                    // key keeps the last string read.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            id = decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            // The current path goes in as previousValue, so on a repeated path key
                            // the deserializer is given the value decoded earlier.
                            path = decodeSerializableElement(
                                /* descriptor = */ descriptor,
                                /* index = */ 1,
                                /* deserializer = */ AssetPathSerializer,
                                /* previousValue = */ path
                            )
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // Every element is required.
        if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)

        // Example: input with only id leaves seen = 1. Since 1 and 3 is 1, the check above throws,
        // so path!! is reached only when path was decoded.
        return Pattern(
            id = id,
            path = path!!
        )
    }

    override fun serialize(encoder: Encoder, value: Pattern) {
        val encoder = encoder.beginStructure(descriptor)

        // Both elements are written unconditionally because neither one is optional.
        encoder.encodeStringElement(descriptor, 0, value.id)
        encoder.encodeSerializableElement(descriptor, 1, AssetPathSerializer, value.path)

        encoder.endStructure(descriptor)
    }
}
