/*
 * Serializer for GroupedByCategory2 with a single optional element, parent, handled by
 * StoryMusicsSerializer and tagged with the class annotation Resource("/grouped-by-category"). The
 * descriptor's element list, childSerializers and the decode and encode calls all use index 0 for
 * parent. Decoding records the parent's presence in bit 0 of seenMask and falls back to a fresh
 * StoryMusics() when the bit stays clear. Encoding drops parent when it equals a fresh
 * StoryMusics(), unless the format requests defaults.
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
object GroupedByCategorySerializer2 : GeneratedSerializer<GroupedByCategory2> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.landetia.android.app.components.network.backend.resources.LiftBackendResources.V3.StoryMusics.GroupedByCategory", this, 1).apply {
        addElement("parent", true)
        this.pushClassAnnotation(Resource("/grouped-by-category"))
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StoryMusicsSerializer)

    override fun deserialize(decoder: Decoder): GroupedByCategory2 = decoder.run {
        var decodedParent: StoryMusics? = null
        var seenMask = 0
        decodeStructure(descriptor) {
            if (decodeSequentially()) {
                decodedParent = decodeSerializableElement(descriptor, 0, StoryMusicsSerializer)
                seenMask = 0b1
            } else while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        // The previously decoded parent is passed back in, so a repeated key hands
                        // the format the earlier value. The mask bit is OR-ed in, so repeats leave
                        // it at 1.
                        decodedParent = decodeSerializableElement(descriptor, 0, StoryMusicsSerializer, decodedParent)
                        seenMask = seenMask or 0b1
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        GroupedByCategory2(
                parent = if (seenMask and 0b1 == 0) StoryMusics() else decodedParent!!
        )
    }

    override fun serialize(encoder: Encoder, value: GroupedByCategory2): Unit = encoder.run {
        encodeStructure(descriptor) {
            // Equality is checked with StoryMusics equals against a new default instance.
            if (shouldEncodeElementDefault(descriptor, 0) || value.parent != StoryMusics()) {
                encodeSerializableElement(descriptor, 0, StoryMusicsSerializer, value.parent)
            }
        }
    }
}
