/*
 * Converts Surveys to and from a structure with one required Int element, "id", whose descriptor
 * carries the "/surveys/{id}" Resource path. Decoding records in a one-bit mask whether id was
 * read and passes that mask with the value to the Surveys constructor. Encoding writes value.page
 * as that element.
 */
package app.backend.serializers

import io.ktor.resources.Resource
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object SurveysSerializer : GeneratedSerializer<Surveys> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.landetia.android.app.components.network.backend.resources.LiftBackendResources.Surveys", SurveysSerializer, 1).apply {
            // false marks id as required; it is index 0 for every read and write below.
            addElement("id", false)
            // The path is pushed as this descriptor's Resource annotation, and "{id}" names its only
            // element.
            this.pushClassAnnotation(Resource("/surveys/{id}"))
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Int.serializer())

    override fun deserialize(decoder: Decoder): Surveys {
        val composite = decoder.beginStructure(descriptor)
        // bit mask of the elements that were read
        var seen = 1
        var id: Int = 0
        // Sequential formats always supply id, so seen keeps its initial value of 1.
        if (composite.decodeSequentially()) {
            id = composite.decodeIntElement(descriptor, 0)
        } else {
            // The mask is reset so it shows whether id actually arrived: input with no element
            // gives Surveys(0, 0).
            seen = 0
            while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    -1 -> break
                    0 -> {
                        id = composite.decodeIntElement(descriptor, 0)
                        seen = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        return Surveys(seen, id)
    }

    override fun serialize(encoder: Encoder, value: Surveys) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeIntElement(descriptor, 0, value.page)
        composite.endStructure(descriptor)
    }
}
