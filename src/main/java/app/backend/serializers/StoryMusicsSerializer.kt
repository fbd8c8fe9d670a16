/*
 * Serializes StoryMusics as a structure with one optional element, its BackendV3 parent, delegated
 * to V3Serializer, and tags the descriptor with the "/story-musics" Resource path. deserialize
 * returns StoryMusics with BackendV3() when no parent was read. serialize writes the parent only
 * when the format wants defaults or when the parent differs from BackendV3().
 */
package app.backend.serializers

import io.ktor.resources.Resource
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object StoryMusicsSerializer : GeneratedSerializer<StoryMusics> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.landetia.android.app.components.network.backend.resources.LiftBackendResources.V3.StoryMusics", StoryMusicsSerializer, 1).apply {
            // Setting true makes the element optional, which permits both the omission on encode
            // and the fallback on decode below.
            addElement("parent", true)
            this.pushClassAnnotation(Resource("/story-musics"))
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(V3Serializer)

    override fun deserialize(decoder: Decoder): StoryMusics {
        val composite = decoder.beginStructure(descriptor)
        var parent: BackendV3? = null
        // In sequential mode the element is read at index 0 without an index lookup, with null as
        // the previous value.
        if (composite.decodeSequentially()) {
            parent = composite.decodeSerializableElement(
                descriptor, 0, V3Serializer, null
            )

        } else {
            while (true) {
                // The loop ends on -1; the parent decoded so far is passed as previousValue, and
                // unknown indices throw.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    -1 -> break
                    0 -> parent = composite.decodeSerializableElement(
                        descriptor, 0, V3Serializer, parent
                    )

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        return StoryMusics(parent ?: BackendV3())
    }

    override fun serialize(encoder: Encoder, value: StoryMusics) {
        val composite = encoder.beginStructure(descriptor)
        if ((composite.shouldEncodeElementDefault(descriptor, 0))
            || (value.parent != BackendV3())
        ) {
            composite.encodeSerializableElement(descriptor, 0, V3Serializer, value.parent)
        }
        composite.endStructure(descriptor)
    }
}
