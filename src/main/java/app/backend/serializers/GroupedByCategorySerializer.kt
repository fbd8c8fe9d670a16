/*
 * Encodes GroupedByCategory as a structure with one optional element, its Stickers parent, and
 * tags the descriptor with the "/grouped-by-category" Resource path. That element goes to
 * StickersSerializer, which in turn nests V3Serializer. On decode a missing parent becomes a fresh
 * Stickers. On encode the parent is skipped when it equals a fresh Stickers and the format does
 * not request defaults.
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
object GroupedByCategorySerializer : GeneratedSerializer<GroupedByCategory> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.landetia.android.app.components.network.backend.resources.LiftBackendResources.V3.Stickers.GroupedByCategory", GroupedByCategorySerializer, 1).apply {
            addElement("parent", true)
            this.pushClassAnnotation(Resource("/grouped-by-category"))
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(StickersSerializer)

    override fun deserialize(decoder: Decoder): GroupedByCategory {
        val composite = decoder.beginStructure(descriptor)
        var parent: Stickers? = null
        // Sequential formats deliver element 0 directly, and null is the previous value because
        // nothing has been read yet.
        if (composite.decodeSequentially()) {
            parent = composite.decodeSerializableElement(
                descriptor, 0, StickersSerializer, null
            )

        } else {
            while (true) {
                // Non-sequential formats report indices until -1; the value read so far is passed
                // as previousValue, and unknown indices throw.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    -1 -> break
                    0 -> parent = composite.decodeSerializableElement(
                        descriptor, 0, StickersSerializer, parent
                    )

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        return GroupedByCategory(parent ?: Stickers())
    }

    override fun serialize(encoder: Encoder, value: GroupedByCategory) {
        val composite = encoder.beginStructure(descriptor)
        // Either condition is enough: the format requests defaults, or the parent differs from
        // Stickers().
        if ((composite.shouldEncodeElementDefault(descriptor, 0))
            || (value.parent != Stickers())
        ) {
            composite.encodeSerializableElement(descriptor, 0, StickersSerializer, value.parent)
        }
        composite.endStructure(descriptor)
    }
}
