/*
 * Converts Layer to and from a structure of three required elements: a UUID id, a MediaItem and a
 * LayerLevel, each handled by its own serializer. The level goes through LayerLevelSerializer, so
 * it appears in the output as a bare UInt. deserialize accepts the elements in any order when the
 * format supports that. It throws MissingFieldException if any of the three is absent, so a Layer
 * is never built from partial input.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.datatypes

import app.serial.UUIDSerializer
import java.util.UUID
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object LayerSerializer : GeneratedSerializer<Layer> {
    /**
     * The element order 0 id, 1 mediaItem, 2 level is shared by descriptor, serialize, deserialize
     * and childSerializers. Changing it in one place without the others would mix the fields up.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.landetia.android.app.core.model.datatypes.Layer") {
        element("id", UUIDSerializer.descriptor, isOptional = false)
        element("mediaItem", MediaItem.serializer().descriptor, isOptional = false)
        element("level", LayerLevelSerializer.descriptor, isOptional = false)
    }

    override fun serialize(encoder: Encoder, value: Layer) {
        // All three elements are written on every call, since none of them has a default that
        // could be skipped.
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, UUIDSerializer, value.id)
            encodeSerializableElement(descriptor, 1, MediaItem.serializer(), value.mediaItem)
            encodeSerializableElement(descriptor, 2, LayerLevelSerializer, value.level)
        }
    }

    override fun deserialize(decoder: Decoder): Layer {
        var id: UUID? = null
        var mediaItem: MediaItem? = null
        var level: LayerLevel? = null

        decoder.decodeStructure(descriptor) {
            // The sequential form reads the three elements in index order. The loop form takes
            // each element by the index the format reports and passes the earlier value back, so a
            // repeated element reaches its serializer along with the previous result.
            if (decodeSequentially()) {
                id = decodeSerializableElement(descriptor, 0, UUIDSerializer, null)
                mediaItem = decodeSerializableElement(descriptor, 1, MediaItem.serializer(), null)
                level = decodeSerializableElement(descriptor, 2, LayerLevelSerializer, null)
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> id = decodeSerializableElement(descriptor, 0, UUIDSerializer, id)
                        1 -> mediaItem = decodeSerializableElement(descriptor, 1, MediaItem.serializer(), mediaItem)
                        2 -> level = decodeSerializableElement(descriptor, 2, LayerLevelSerializer, level)
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // Each null left after decoding names the field that never arrived. For example, input
        // with only id and level fails on mediaItem.
        return Layer(
            id = id ?: throw MissingFieldException("id", descriptor.serialName),
            mediaItem = mediaItem ?: throw MissingFieldException("mediaItem", descriptor.serialName),
            level = level ?: throw MissingFieldException("level", descriptor.serialName),
        )
    }

    /**
     * Lists the same three serializers in the descriptor's element order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            UUIDSerializer,
            MediaItem.serializer(),
            LayerLevelSerializer,
        )
    }
}
