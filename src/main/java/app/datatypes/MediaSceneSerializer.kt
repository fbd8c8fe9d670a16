/*
 * Serializes MediaScene with kotlinx.serialization using a six-element descriptor whose indices 0
 * to 5 tie together childSerializers, deserialize and serialize. Decoding gathers the elements
 * into nullable locals and a seen bitmask and requires id, resolution and layers. It defaults
 * attachments to an empty list, duration to 8 seconds and updated to the current time. Encoding
 * always writes the three required elements and leaves out each optional one when it equals its
 * default, unless the format asks for defaults. Layers and attachments use the serializers from
 * MediaScene.childSerializers in both directions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.datatypes

import app.serial.UUIDSerializer
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import java.util.UUID
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

internal object MediaSceneSerializer : GeneratedSerializer<MediaScene> {
    override val descriptor = run {
        val serialDesc =
            PluginGeneratedSerialDescriptor(
                "com.landetia.android.app.core.model.datatypes.MediaScene",
                this,
                6,
            )
        // Only the last three elements are optional, so id, resolution and layers must be present
        // in every input.
        serialDesc.addElement("id", false)
        serialDesc.addElement("resolution", false)
        serialDesc.addElement("layers", false)
        serialDesc.addElement("attachments", true)
        serialDesc.addElement("duration", true)
        serialDesc.addElement("updated", true)
        serialDesc
    }

    /**
     * Indices 2 and 3 come from MediaScene.childSerializers and are asserted non-null. The others
     * are fixed serializers for UUID, Resolution, Duration and ISO 8601 instants.
     */
    override fun childSerializers(): Array<KSerializer<*>> = MediaScene.childSerializers.let {
        arrayOf(UUIDSerializer, ResolutionSerializer, it[2]!!, it[3]!!, Duration.serializer(), InstantIso8601Serializer)
    }

    override fun deserialize(decoder: Decoder): MediaScene {
        val decoder = decoder.beginStructure(descriptor)
        var seen = 0
        var id: UUID? = null
        var resolution: Resolution? = null
        var layers: PersistentList<Layer>? = null
        var attachments: PersistentList<Attachment>? = null
        var duration: Duration? = null
        var updated: Instant? = null
        val t = MediaScene.childSerializers

        // In sequential mode the format supplies all six elements in order, so seen is set to 63
        // (bits 0 to 5) without tracking each element.
        if (decoder.decodeSequentially()) {
            id = decoder.decodeSerializableElement(descriptor, 0, UUIDSerializer)
            resolution = decoder.decodeSerializableElement(descriptor, 1, ResolutionSerializer)
            layers = decoder.decodeSerializableElement(descriptor, 2, t[2] as DeserializationStrategy<PersistentList<Layer>>)
            attachments = decoder.decodeSerializableElement(descriptor, 3, t[3] as DeserializationStrategy<PersistentList<Attachment>>)
            duration = decoder.decodeSerializableElement(descriptor, 4, Duration.serializer())
            updated = decoder.decodeSerializableElement(descriptor, 5, InstantIso8601Serializer)
            seen = 63
        } else {
            // Otherwise elements arrive by index until DECODE_DONE. Passing the previous value
            // lets a repeated element merge with it, and any index above 5 throws.
            while (true) {
                when (val i = decoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        id = decoder.decodeSerializableElement(descriptor, i, UUIDSerializer, id)
                        seen = seen or 1
                    }
                    1 -> {
                        resolution = decoder.decodeSerializableElement(descriptor, i, ResolutionSerializer, resolution)
                        seen = seen or 2
                    }
                    2 -> {
                        layers = decoder.decodeSerializableElement(descriptor, i, t[2] as DeserializationStrategy<PersistentList<Layer>>, layers)
                        seen = seen or 4
                    }
                    3 -> {
                        attachments = decoder.decodeSerializableElement(descriptor, i, t[3] as DeserializationStrategy<PersistentList<Attachment>>, attachments)
                        seen = seen or 8
                    }
                    4 -> {
                        duration = decoder.decodeSerializableElement(descriptor, i, Duration.serializer(), duration)
                        seen = seen or 16
                    }
                    5 -> {
                        updated = decoder.decodeSerializableElement(descriptor, i, InstantIso8601Serializer, updated)
                        seen = seen or 32
                    }
                    else -> throw SerializationException("An unknown field for index $i")
                }
            }
        }
        // The structure is closed before validation, so a missing-field error is raised only after
        // the whole object has been read.
        decoder.endStructure(descriptor)
        // "id", "resolution" and "layers" are required.
        if ((seen and 7) != 7) {
            // With seen = 5 (id and layers only), 5 and 7 gives 5, so this throws for the missing
            // resolution.
            throwMissingFieldException(seen, 7, descriptor)
        }
        // With seen = 7, attachments becomes an empty list, duration becomes 8 seconds and updated
        // becomes the time of decoding, so two decodes of the same input can differ in updated.
        return MediaScene(
            id = id!!,
            resolution = resolution!!,
            layers = layers!!,
            attachments = attachments ?: persistentListOf(),
            duration = duration ?: 8.seconds,
            updated = updated ?: Clock.System.now(),
        )
    }

    override fun serialize(encoder: Encoder, value: MediaScene) {
        val encoder = encoder.beginStructure(descriptor)
        // Required elements are written without any default check.
        encoder.encodeSerializableElement(descriptor, 0, UUIDSerializer, value.id)
        encoder.encodeSerializableElement(descriptor, 1, ResolutionSerializer, value.resolution)
        encoder.encodeSerializableElement(descriptor, 2, MediaScene.childSerializers[2] as SerializationStrategy<PersistentList<Layer>>, value.layers)

        // Attachments are skipped when the list equals an empty persistent list, which matches the
        // decode default.
        if (encoder.shouldEncodeElementDefault(descriptor, 3) || value.attachments != persistentListOf<Attachment>()) {
            encoder.encodeSerializableElement(descriptor, 3, MediaScene.childSerializers[3] as SerializationStrategy<PersistentList<Attachment>>, value.attachments)
        }
        // Duration is skipped only when it is exactly 8 seconds.
        if (encoder.shouldEncodeElementDefault(descriptor, 4) || value.duration != 8.seconds) {
            encoder.encodeSerializableElement(descriptor, 4, Duration.serializer(), value.duration)
        }
        // Updated is compared with the clock reading taken at this call, so it is written unless
        // it equals that exact instant. Decoding without it would give a later time.
        if (encoder.shouldEncodeElementDefault(descriptor, 5) || value.updated != Clock.System.now()) {
            encoder.encodeSerializableElement(descriptor, 5, InstantIso8601Serializer, value.updated)
        }
        encoder.endStructure(descriptor)
    }
}
