/*
 * Reads and writes a Reel as a nine-element structure whose indexes 0 to 8 follow the constructor
 * parameter order. The three list elements use serializers taken from Reel.childSerializers at the
 * same indexes, so the descriptor, childSerializers and both methods all depend on that array's
 * order. Decoding fills nullable locals, records arrivals in a nine-bit mask, rejects input that
 * lacks any required element, and fills an absent frameTransitions or mediaLayers with an empty
 * list. Encoding omits those two lists when they are empty, unless the format requests defaults.
 */
package app.reel.model

import app.datatypes.Layer
import app.serial.UUIDSerializer
import java.util.UUID
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object ReelSerializer : GeneratedSerializer<Reel> {
    /**
     * The descriptor dereferences Reel.childSerializers slots 3 to 5 with !!. A null in any of
     * those slots therefore makes the first use of this serializer fail with a
     * NullPointerException.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.landetia.android.app.feature.reels.api.model.Reel") {
            element("id", UUIDSerializer.descriptor)
            element("baseTemplateId", UUIDSerializer.descriptor)
            element("sceneConfig", ReelSceneConfigSerializer.descriptor)
            element("frames", Reel.childSerializers[3]!!.descriptor)
            // Marking these two elements optional tells formats they may be absent, and
            // deserialize supplies empty lists for them.
            element("frameTransitions", Reel.childSerializers[4]!!.descriptor, isOptional = true)
            element("mediaLayers", Reel.childSerializers[5]!!.descriptor, isOptional = true)
            element("audioInfo", ReelAudioInfoSerializer.descriptor)
            element("audioTrack", ReelAudioTrackSerializer.descriptor)
            element("updatedAt", InstantIso8601Serializer.descriptor)
        }

    /**
     * Returns non-null serializers in descriptor index order. The list serializers are pulled from
     * the companion array, so elements and descriptor share one source.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers: Array<KSerializer<*>?> = Reel.childSerializers
        return arrayOf(
            UUIDSerializer,
            UUIDSerializer,
            ReelSceneConfigSerializer,
            serializers[3]!!,
            serializers[4]!!,
            serializers[5]!!,
            ReelAudioInfoSerializer,
            ReelAudioTrackSerializer,
            InstantIso8601Serializer
        )
    }

    /**
     * The casts from KSerializer<*> are unchecked. They rely on slots 3, 4 and 5 holding
     * serializers for the frame, transition and layer lists respectively, and nothing verifies the
     * element type at the cast itself.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): Reel {
        val composite = decoder.beginStructure(descriptor)
        val serializers: Array<KSerializer<*>?> = Reel.childSerializers
        var id: UUID? = null
        var baseTemplateId: UUID? = null
        var sceneConfig: ReelSceneConfig? = null
        var frames: ImmutableList<ReelFrame>? = null
        var frameTransitions: ImmutableList<ReelTransition>? = null
        var mediaLayers: ImmutableList<Layer>? = null
        var audioInfo: ReelAudioInfo? = null
        var audioTrack: ReelAudioTrack? = null
        var updatedAt: Instant? = null
        // Bit n is set once element n has been read
        var seen = 0
        // Sequential formats deliver all nine elements in index order, so each is read once. The
        // mask is set to 511 (0x1ff, all nine bits), which also counts the two optional lists as
        // present.
        if (composite.decodeSequentially()) {
            id = composite.decodeSerializableElement(descriptor, 0, UUIDSerializer, null)
            baseTemplateId = composite.decodeSerializableElement(descriptor, 1, UUIDSerializer, null)
            sceneConfig = composite.decodeSerializableElement(descriptor, 2, ReelSceneConfigSerializer, null)
            frames = composite.decodeSerializableElement(
                descriptor,
                3,
                serializers[3] as KSerializer<ImmutableList<ReelFrame>>,
                null
            )
            frameTransitions = composite.decodeSerializableElement(
                descriptor,
                4,
                serializers[4] as KSerializer<ImmutableList<ReelTransition>>,
                null
            )
            mediaLayers = composite.decodeSerializableElement(
                descriptor,
                5,
                serializers[5] as KSerializer<ImmutableList<Layer>>,
                null
            )
            audioInfo = composite.decodeSerializableElement(descriptor, 6, ReelAudioInfoSerializer, null)
            audioTrack = composite.decodeSerializableElement(descriptor, 7, ReelAudioTrackSerializer, null)
            updatedAt = composite.decodeSerializableElement(descriptor, 8, InstantIso8601Serializer, null)
            seen = 511
        } else {
            var reading = true
            while (reading) {
                // Keyed input may arrive in any order. Each branch sets bit n for index n (0x10
                // for index 4, 0x100 for index 8) and passes the value read so far as the previous
                // value for a repeated key. Any other index throws.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        id = composite.decodeSerializableElement(descriptor, 0, UUIDSerializer, id)
                        seen = seen or 1
                    }
                    1 -> {
                        baseTemplateId =
                            composite.decodeSerializableElement(descriptor, 1, UUIDSerializer, baseTemplateId)
                        seen = seen or 2
                    }
                    2 -> {
                        sceneConfig =
                            composite.decodeSerializableElement(descriptor, 2, ReelSceneConfigSerializer, sceneConfig)
                        seen = seen or 4
                    }
                    3 -> {
                        frames = composite.decodeSerializableElement(
                            descriptor,
                            3,
                            serializers[3] as KSerializer<ImmutableList<ReelFrame>>,
                            frames
                        )
                        seen = seen or 8
                    }
                    4 -> {
                        frameTransitions = composite.decodeSerializableElement(
                            descriptor,
                            4,
                            serializers[4] as KSerializer<ImmutableList<ReelTransition>>,
                            frameTransitions
                        )
                        seen = seen or 0x10
                    }
                    5 -> {
                        mediaLayers = composite.decodeSerializableElement(
                            descriptor,
                            5,
                            serializers[5] as KSerializer<ImmutableList<Layer>>,
                            mediaLayers
                        )
                        seen = seen or 0x20
                    }
                    6 -> {
                        audioInfo =
                            composite.decodeSerializableElement(descriptor, 6, ReelAudioInfoSerializer, audioInfo)
                        seen = seen or 0x40
                    }
                    7 -> {
                        audioTrack =
                            composite.decodeSerializableElement(descriptor, 7, ReelAudioTrackSerializer, audioTrack)
                        seen = seen or 0x80
                    }
                    8 -> {
                        updatedAt =
                            composite.decodeSerializableElement(descriptor, 8, InstantIso8601Serializer, updatedAt)
                        seen = seen or 0x100
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        // The structure is closed before the required-field check, so a missing element is
        // reported only after the whole input object has been consumed.
        composite.endStructure(descriptor)
        // All elements except frameTransitions (0x10) and mediaLayers (0x20) are required
        if ((seen and 0x1cf) != 0x1cf) {
            // 0x1cf is 0b111001111, which covers bits 0 to 3 and 6 to 8. For example, input
            // without updatedAt gives seen 0xff, and 0xff and 0x1cf is 0xcf rather than 0x1cf, so
            // this throws.
            throwMissingFieldException(seen, 0x1cf, descriptor)
        }
        // Required values are non-null after the check, so their !! holds. For example, input
        // lacking both lists gives seen 0x1cf, which passes, and because bits 0x10 and 0x20 are
        // clear, both lists become persistentListOf(). The !! on an optional list is reached only
        // when its bit is set.
        return Reel(
            id!!,
            baseTemplateId!!,
            sceneConfig!!,
            frames!!,
            if ((seen and 0x10) == 0) persistentListOf() else frameTransitions!!,
            if ((seen and 0x20) == 0) persistentListOf() else mediaLayers!!,
            audioInfo!!,
            audioTrack!!,
            updatedAt!!
        )
    }

    /**
     * Writes elements in index order, using the same unchecked list casts as deserialize. Elements
     * 0 to 3 and 6 to 8 are written every time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: Reel) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(
            descriptor,
            0,
            UUIDSerializer,
            value.id
        )
        composite.encodeSerializableElement(
            descriptor,
            1,
            UUIDSerializer,
            value.baseTemplateId
        )
        composite.encodeSerializableElement(
            descriptor,
            2,
            ReelSceneConfigSerializer,
            value.sceneConfig
        )
        val serializers: Array<KSerializer<*>?> = Reel.childSerializers
        composite.encodeSerializableElement(
            descriptor,
            3,
            serializers[3] as KSerializer<ImmutableList<ReelFrame>>,
            value.frames
        )
        // A transition list equal to persistentListOf() matches the constructor default. It is
        // skipped unless the format's shouldEncodeElementDefault asks for defaults, and
        // deserialize restores the same empty list when the element is missing.
        if (composite.shouldEncodeElementDefault(descriptor, 4)
            || value.frameTransitions != persistentListOf<ReelTransition>()
        ) {
            composite.encodeSerializableElement(
                descriptor,
                4,
                serializers[4] as KSerializer<ImmutableList<ReelTransition>>,
                value.frameTransitions
            )
        }
        // The same rule applies to media layers: a list different from persistentListOf() is
        // always written, and an empty one is written only when the format encodes defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 5)
            || value.mediaLayers != persistentListOf<Layer>()
        ) {
            composite.encodeSerializableElement(
                descriptor,
                5,
                serializers[5] as KSerializer<ImmutableList<Layer>>,
                value.mediaLayers
            )
        }
        // audioInfo and audioTrack delegate to their own serializers, which apply their own
        // required and optional rules, such as omitting a localUri equal to Uri.empty.
        composite.encodeSerializableElement(
            descriptor,
            6,
            ReelAudioInfoSerializer,
            value.audioInfo
        )
        composite.encodeSerializableElement(
            descriptor,
            7,
            ReelAudioTrackSerializer,
            value.audioTrack
        )
        composite.encodeSerializableElement(
            descriptor,
            8,
            InstantIso8601Serializer,
            value.updatedAt
        )
        composite.endStructure(descriptor)
    }
}
