/*
 * Hand-written kotlinx.serialization serializer for TextMedia, which writes it as a structure
 * named "MediaType.Text" with three elements. The descriptor, childSerializers and the index
 * constants in deserialize and serialize all share the order value, parameters, useFixedBounds, so
 * reordering one means reordering all of them. Decoding collects elements by index and then throws
 * MissingFieldException if either required field never arrived. Encoding always writes the first
 * two elements. It writes useFixedBounds only when the flag is true or the format asks for
 * defaults, which pairs with decoding treating an absent flag as false.
 */
package app.media13

import app.datatypes.TextParameters
import app.datatypes.TextParametersSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object TextSerializer : GeneratedSerializer<TextMedia> {
    override val descriptor = buildClassSerialDescriptor("MediaType.Text") {
        element<String>("value", isOptional = false)
        element("parameters", TextParametersSerializer.descriptor, isOptional = false)
        // Marked optional so input without this key still decodes, taking the false default set in
        // deserialize.
        element<Boolean>("useFixedBounds", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), TextParametersSerializer, Boolean.serializer())

    override fun deserialize(decoder: Decoder): TextMedia {
        return decoder.decodeStructure(descriptor) {
            var value: String? = null
            var parameters: TextParameters? = null
            var useFixedBounds = false

            // Formats that report sequential decoding supply every element in descriptor order, so
            // indices 0 to 2 are read directly with no index loop.
            if (decodeSequentially()) {
                value = decodeStringElement(descriptor, 0)
                parameters = decodeSerializableElement(descriptor, 1, TextParametersSerializer)
                useFixedBounds = decodeBooleanElement(descriptor, 2)
            } else {
                loop@ while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop

                        0 -> value = decodeStringElement(descriptor, 0)
                        // Any earlier parameters value is handed to the decoder as the previous
                        // value, which matters if the key appears more than once.
                        1 -> parameters = decodeSerializableElement(descriptor, 1, TextParametersSerializer, parameters)
                        2 -> useFixedBounds = decodeBooleanElement(descriptor, 2)

                        else -> throw UnknownFieldException(i)
                    }
                }
            }

            // value and parameters are required
            if (value == null || parameters == null) {
                // Collects every absent name, so input lacking both fields yields the list value,
                // parameters in a single exception.
                val missing = mutableListOf<String>()
                if (value == null) missing += "value"
                if (parameters == null) missing += "parameters"
                throw MissingFieldException(missing, descriptor.serialName)
            }

            TextMedia(
                value = value,
                parameters = parameters,
                useFixedBounds = useFixedBounds
            )
        }
    }

    override fun serialize(encoder: Encoder, value: TextMedia) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.value)
            encodeSerializableElement(descriptor, 1, TextParametersSerializer, value.parameters)
            // Example: false with default encoding off writes nothing for index 2, while true is
            // always written.
            if (shouldEncodeElementDefault(descriptor, 2) || value.useFixedBounds) {
                encodeBooleanElement(descriptor, 2, value.useFixedBounds)
            }
        }
    }
}
