/*
 * Serializes MediaItem with kotlinx.serialization through a five-element descriptor whose indices
 * 0 to 4 are shared by childSerializers, deserialize and serialize. Decoding puts each element
 * into a nullable local, records it in the seen bitmask, requires index 2 (type) and fills any
 * absent element with a default. Encoding always writes type and leaves out the other elements
 * when they equal those same defaults, unless the format asks for defaults, so a round trip
 * restores them. Element order, optionality and defaults must be changed together in all three
 * places.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.datatypes

import animation3.AnimationDefinition
import app.media13.MediaType
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object MediaItemSerializer : GeneratedSerializer<MediaItem> {
    /**
     * Elements are added in index order, and the second argument marks an element optional, so
     * only type must appear in the input.
     */
    override val descriptor = run { 
        val serialDesc =
            PluginGeneratedSerialDescriptor(
                "com.landetia.android.app.core.model.datatypes.MediaItem",
                this,
                5,
            )
        serialDesc.addElement("transform", true)
        serialDesc.addElement("size", true)
        serialDesc.addElement("type", false)
        serialDesc.addElement("animation", true)
        serialDesc.addElement("modifiers", true)
        serialDesc
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        val t = MediaItem.childSerializers
        // Entries follow the descriptor indices. Size and animation are wrapped as nullable
        // because their values may be null, and the type and animation serializers come from
        // MediaItem.childSerializers.
        return arrayOf(Transform.serializer(), SizeSerializer.nullable, t[2]!!, (t[3] as KSerializer<AnimationDefinition>).nullable, ModifiersSerializer)
    }
    override fun deserialize(decoder: Decoder): MediaItem {
        val decoder = decoder.beginStructure(descriptor)
        var seen = 0
        var transform: Transform? = null
        var size: Size? = null
        var type: MediaType? = null
        var animation: AnimationDefinition? = null
        var modifiers: Modifiers? = null
        val t = MediaItem.childSerializers
        // Formats that supply every element in descriptor order take this path, so each element is
        // read once and seen becomes 31, with all five bits set.
        if (decoder.decodeSequentially()) {
            transform = decoder.decodeSerializableElement(descriptor, 0, Transform.serializer())
            size = decoder.decodeNullableSerializableElement(descriptor, 1, SizeSerializer)
            type = decoder.decodeSerializableElement(descriptor, 2, t[2] as DeserializationStrategy<MediaType>)
            animation = decoder.decodeNullableSerializableElement(descriptor, 3, t[3] as DeserializationStrategy<AnimationDefinition?>)
            modifiers = decoder.decodeSerializableElement(descriptor, 4, ModifiersSerializer)
            seen = 31
        } else {
            // Otherwise indices arrive in any order until DECODE_DONE. Each branch passes the
            // earlier value back to the decoder so that a repeated element can merge with it, and
            // an unexpected index throws.
            while (true) {
                when (val i = decoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        transform = decoder.decodeSerializableElement(descriptor, i, Transform.serializer(), transform)
                        seen = seen or 1
                    }
                    1 -> {
                        size = decoder.decodeNullableSerializableElement(descriptor, i, SizeSerializer, size)
                        seen = seen or 2
                    }
                    2 -> {
                        type = decoder.decodeSerializableElement(descriptor, i, t[2] as DeserializationStrategy<MediaType>, type)
                        seen = seen or 4
                    }
                    3 -> {
                        animation = decoder.decodeNullableSerializableElement(descriptor, i, t[3] as DeserializationStrategy<AnimationDefinition?>, animation)
                        seen = seen or 8
                    }
                    4 -> {
                        modifiers = decoder.decodeSerializableElement(descriptor, i, ModifiersSerializer, modifiers)
                        seen = seen or 16
                    }
                    else -> throw SerializationException("An unknown field for index $i")
                }
            }
        }
        decoder.endStructure(descriptor)
        // Only "type" is required.
        if ((seen and 4) != 4) {
            // With seen = 27 (everything but type), 27 and 4 gives 0, so this throws and reports
            // the missing element.
            throwMissingFieldException(seen, 4, descriptor)
        }
        // Absent optional elements take defaults: transform becomes Transform(), modifiers becomes
        // Modifiers(), and size and animation stay null. The type!! cannot fail after the check
        // above.
        return MediaItem(
            transform = transform ?: Transform(),
            size = size,
            type = type!!,
            animation = animation,
            modifiers = modifiers ?: Modifiers(),
        )
    }
    override fun serialize(
        encoder: Encoder,
        value: MediaItem,
    ) {
        val encoder = encoder.beginStructure(descriptor)

        // Each optional element is skipped when it equals the default that deserialize would
        // substitute, so leaving it out loses nothing.
        if (encoder.shouldEncodeElementDefault(descriptor, 0) || value.transform != Transform()) {
            encoder.encodeSerializableElement(descriptor, 0, Transform.serializer(), value.transform)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 1) || value.size != null) {
            encoder.encodeNullableSerializableElement(descriptor, 1, SizeSerializer, value.size)
        }
        val t = MediaItem.childSerializers
        // Type has no default, so it is written unconditionally.
        encoder.encodeSerializableElement(descriptor, 2, t[2] as SerializationStrategy<MediaType>, value.type)
        if (encoder.shouldEncodeElementDefault(descriptor, 3) || value.animation != null) {
            encoder.encodeNullableSerializableElement(descriptor, 3, t[3] as SerializationStrategy<AnimationDefinition?>, value.animation)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 4) || value.modifiers != Modifiers()) {
            encoder.encodeSerializableElement(descriptor, 4, ModifiersSerializer, value.modifiers)
        }
        encoder.endStructure(descriptor)
    }
}
