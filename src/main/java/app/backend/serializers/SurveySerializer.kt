/*
 * Handles Survey as a structure with zero elements. It is tagged with Resource("/survey") so that
 * Ktor's resources support can take the path segment from the descriptor. Decoding accepts only an
 * empty structure and returns a new Survey(). Encoding opens and closes the structure without
 * writing any element.
 */
package app.backend.serializers

import io.ktor.resources.Resource
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object SurveySerializer : GeneratedSerializer<Survey> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.landetia.android.app.components.network.backend.resources.LiftBackendResources.Survey", this, 0).also { descriptor ->
        descriptor.pushClassAnnotation(Resource("/survey"))
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf()

    override fun deserialize(decoder: Decoder): Survey = decoder.decodeStructure(descriptor) {
        // With no elements, the sequential branch has nothing to read. In the loop, every index
        // other than DECODE_DONE throws UnknownFieldException.
        if (decodeSequentially()) {
        } else loop@while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        Survey()
    }

    override fun serialize(encoder: Encoder, value: Survey) = encoder.encodeStructure(descriptor) {
    }
}
