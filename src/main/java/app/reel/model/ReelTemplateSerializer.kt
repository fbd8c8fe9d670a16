/*
 * Encodes and decodes a ReelTemplate as a ten-element structure. The element order from id (0) to
 * isNew (9) is shared by the descriptor, childSerializers, deserialize and serialize, and it also
 * matches the slots of ReelTemplate.serializers that the code reads at 2, 4, 5 and 6. Decoding
 * builds a ten-bit mask of the elements it has seen. It requires every bit except those of
 * frameTransitions and mediaLayers, and gives those two lists an empty persistentListOf() when
 * they are absent. Encoding mirrors this by skipping those lists when they equal
 * persistentListOf(), so a value read back matches the one written.
 */
package app.reel.model

import app.datatypes.Layer
import app.datatypes.PlanType
import app.serial.UUIDSerializer
import kotlinx.collections.immutable.persistentListOf
import java.util.UUID
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import options.ItemList
import kotlinx.datetime.serializers.InstantIso8601Serializer as TimestampSerializer
import kotlinx.datetime.Instant as Timestamp

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object ReelTemplateSerializer : GeneratedSerializer<ReelTemplate> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.landetia.android.app.feature.reels.api.model.ReelTemplate"
    ) {
        element("id", UUIDSerializer.descriptor)
        element("name", String.serializer().descriptor)
        // The not-null assertions here and in childSerializers depend on slots 2, 4, 5 and 6 of
        // ReelTemplate.serializers being filled. A null in any of them fails when this object is
        // initialized.
        element("premiumType", ReelTemplate.serializers[2]!!.descriptor)
        element("sceneConfig", ReelSceneConfigSerializer.descriptor)
        element("frames", ReelTemplate.serializers[4]!!.descriptor)
        // Only frameTransitions and mediaLayers are optional, matching the only two constructor
        // parameters that have defaults.
        element("frameTransitions", ReelTemplate.serializers[5]!!.descriptor, isOptional = true)
        element("mediaLayers", ReelTemplate.serializers[6]!!.descriptor, isOptional = true)
        element("audioInfo", ReelAudioInfoSerializer.descriptor)
        element("updatedAt", TimestampSerializer.descriptor)
        element("isNew", Boolean.serializer().descriptor)
    }

    /**
     * Must return the serializers in descriptor order, one for each of the ten elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val s = ReelTemplate.serializers
        return arrayOf(
            UUIDSerializer,
            String.serializer(),
            s[2]!!,
            ReelSceneConfigSerializer,
            s[4]!!,
            s[5]!!,
            s[6]!!,
            ReelAudioInfoSerializer,
            TimestampSerializer,
            Boolean.serializer(),
        )
    }

    override fun deserialize(decoder: Decoder): ReelTemplate {
        val dec = decoder.beginStructure(descriptor)
        val s = ReelTemplate.serializers
        var id: UUID? = null
        var name: String? = null
        var premiumType: PlanType? = null
        var sceneConfig: ReelSceneConfig? = null
        var frames: ItemList<ReelTemplateFrame>? = null
        var frameTransitions: ItemList<ReelTransition>? = null
        var mediaLayers: ItemList<Layer>? = null
        var audioInfo: ReelAudioInfo? = null
        var updatedAt: Timestamp? = null
        var isNew: Boolean? = null
        var mask = 0
        // In the sequential case every element is present and in order, so all ten are read
        // directly and the mask is set to 0x3FF, with bits 0 through 9 all set.
        if (dec.decodeSequentially()) {
            id = dec.decodeSerializableElement(descriptor, 0, UUIDSerializer, null)
            // Strings and booleans are read with their primitive element calls, which take no
            // earlier value, unlike the serializable elements.
            name = dec.decodeStringElement(descriptor, 1)
            premiumType = dec.decodeSerializableElement(descriptor, 2, s[2] as KSerializer<PlanType>, null)
            sceneConfig = dec.decodeSerializableElement(descriptor, 3, ReelSceneConfigSerializer, null)
            frames = dec.decodeSerializableElement(descriptor, 4, s[4] as KSerializer<ItemList<ReelTemplateFrame>>, null)
            frameTransitions = dec.decodeSerializableElement(descriptor, 5, s[5] as KSerializer<ItemList<ReelTransition>>, null)
            mediaLayers = dec.decodeSerializableElement(descriptor, 6, s[6] as KSerializer<ItemList<Layer>>, null)
            audioInfo = dec.decodeSerializableElement(descriptor, 7, ReelAudioInfoSerializer, null)
            updatedAt = dec.decodeSerializableElement(descriptor, 8, TimestampSerializer, null)
            isNew = dec.decodeBooleanElement(descriptor, 9)
            mask = 0x3FF
        } else {
            // Handles elements in any order. Each index sets its own bit (index n sets 1 shl n),
            // and the loop ends when decodeElementIndex returns -1.
            while (true) {
                val idx = dec.decodeElementIndex(descriptor)
                if (idx == -1) break
                when (idx) {
                    0 -> { id = dec.decodeSerializableElement(descriptor, 0, UUIDSerializer, id); mask = mask or 0x1 }
                    1 -> { name = dec.decodeStringElement(descriptor, 1); mask = mask or 0x2 }
                    2 -> { premiumType = dec.decodeSerializableElement(descriptor, 2, s[2] as KSerializer<PlanType>, premiumType); mask = mask or 0x4 }
                    3 -> { sceneConfig = dec.decodeSerializableElement(descriptor, 3, ReelSceneConfigSerializer, sceneConfig); mask = mask or 0x8 }
                    4 -> { frames = dec.decodeSerializableElement(descriptor, 4, s[4] as KSerializer<ItemList<ReelTemplateFrame>>, frames); mask = mask or 0x10 }
                    5 -> { frameTransitions = dec.decodeSerializableElement(descriptor, 5, s[5] as KSerializer<ItemList<ReelTransition>>, frameTransitions); mask = mask or 0x20 }
                    6 -> { mediaLayers = dec.decodeSerializableElement(descriptor, 6, s[6] as KSerializer<ItemList<Layer>>, mediaLayers); mask = mask or 0x40 }
                    7 -> { audioInfo = dec.decodeSerializableElement(descriptor, 7, ReelAudioInfoSerializer, audioInfo); mask = mask or 0x80 }
                    8 -> { updatedAt = dec.decodeSerializableElement(descriptor, 8, TimestampSerializer, updatedAt); mask = mask or 0x100 }
                    9 -> { isNew = dec.decodeBooleanElement(descriptor, 9); mask = mask or 0x200 }
                    else -> throw UnknownFieldException(idx)
                }
            }
        }
        // The structure is closed once all elements are read, and the required-field check runs
        // only after that.
        dec.endStructure(descriptor)
        // Every element except frameTransitions and mediaLayers is required.
        if ((mask and 0x39F) != 0x39F) {
            // For example, a missing name leaves mask 0x3FD, which ANDs with 0x39F to 0x39D, so
            // this throws. A missing mediaLayers leaves 0x3BF, which ANDs to 0x39F and passes.
            throwMissingFieldException(mask, 0x39F, descriptor)
        }
        // A clear bit 0x20 or 0x40 means the list was absent, and it becomes persistentListOf(). This
        // must match the constructor defaults in ReelTemplate.
        return ReelTemplate(
            id!!,
            name!!,
            premiumType!!,
            sceneConfig!!,
            frames!!,
            if ((mask and 0x20) == 0) persistentListOf() else frameTransitions!!,
            if ((mask and 0x40) == 0) persistentListOf() else mediaLayers!!,
            audioInfo!!,
            updatedAt!!,
            isNew!!,
        )
    }

    /**
     * Writes elements in descriptor order. Only elements 5 and 6 are conditional, and every other
     * element is always written.
     */
    override fun serialize(encoder: Encoder, value: ReelTemplate) {
        val enc = encoder.beginStructure(descriptor)
        val s = ReelTemplate.serializers
        enc.encodeSerializableElement(descriptor, 0, UUIDSerializer, value.id)
        enc.encodeStringElement(descriptor, 1, value.name)
        enc.encodeSerializableElement(descriptor, 2, s[2] as KSerializer<PlanType>, value.premiumType)
        enc.encodeSerializableElement(descriptor, 3, ReelSceneConfigSerializer, value.sceneConfig)
        enc.encodeSerializableElement(descriptor, 4, s[4] as KSerializer<ItemList<ReelTemplateFrame>>, value.frames)
        // The list is omitted when it equals persistentListOf(), unless the format asks for defaults.
        // Decoding turns the absence back into persistentListOf(), so the round trip keeps the value.
        if (enc.shouldEncodeElementDefault(descriptor, 5) || value.frameTransitions != persistentListOf<ReelTransition>()) {
            enc.encodeSerializableElement(descriptor, 5, s[5] as KSerializer<ItemList<ReelTransition>>, value.frameTransitions)
        }
        // Same rule as frameTransitions, comparing against persistentListOf() so that decoding
        // restores the omitted value.
        if (enc.shouldEncodeElementDefault(descriptor, 6) || value.mediaLayers != persistentListOf<Layer>()) {
            enc.encodeSerializableElement(descriptor, 6, s[6] as KSerializer<ItemList<Layer>>, value.mediaLayers)
        }
        enc.encodeSerializableElement(descriptor, 7, ReelAudioInfoSerializer, value.audioInfo)
        enc.encodeSerializableElement(descriptor, 8, TimestampSerializer, value.updatedAt)
        // isNew is written with the primitive boolean call, matching decodeBooleanElement on the
        // read side.
        enc.encodeBooleanElement(descriptor, 9, value.isNew)
        enc.endStructure(descriptor)
    }
}
