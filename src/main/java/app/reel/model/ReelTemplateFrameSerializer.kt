/*
 * Encodes and decodes a ReelTemplateFrame as a three-element structure. The descriptor,
 * childSerializers, deserialize and serialize all use the same index order (0 id, 1 duration, 2
 * animation), and the animation serializer always comes from ReelTemplateFrame.serializers[2], so
 * a reorder has to change all of them together. Decoding records each element it sees as a bit in
 * a mask and uses the mask to enforce the required fields. Encoding leaves out a null animation
 * unless the format asks for defaults.
 */
package app.reel.model

import animation3.AnimationDefinition
import app.serial.UUIDSerializer
import java.util.UUID
import kotlin.time.Duration
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object ReelTemplateFrameSerializer : GeneratedSerializer<ReelTemplateFrame> {
    /**
     * Marking animation as optional lets formats leave it out, and the nullable wrapper also
     * accepts an explicit null.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.landetia.android.app.feature.reels.api.model.ReelTemplateFrame"
    ) {
        element("id", UUIDSerializer.descriptor)
        element("duration", Duration.serializer().descriptor)
        element(
            "animation",
            (ReelTemplateFrame.serializers[2] as KSerializer<AnimationDefinition>).nullable.descriptor,
            isOptional = true
        )
    }

    /**
     * Must list the same serializers in the same order as the descriptor's elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            UUIDSerializer,
            Duration.serializer(),
            (ReelTemplateFrame.serializers[2] as KSerializer<AnimationDefinition>).nullable
        )

    override fun deserialize(decoder: Decoder): ReelTemplateFrame {
        val dec = decoder.beginStructure(descriptor)
        val s = ReelTemplateFrame.serializers
        var id: UUID? = null
        var duration: Duration? = null
        var animation: AnimationDefinition? = null
        var mask = 0
        // When the format promises every element in order, all three are read directly and the
        // mask is set to 0x7 (bits 0, 1 and 2) without a loop.
        if (dec.decodeSequentially()) {
            id = dec.decodeSerializableElement(descriptor, 0, UUIDSerializer, null)
            duration = dec.decodeSerializableElement(descriptor, 1, Duration.serializer(), null)
            animation = dec.decodeNullableSerializableElement(descriptor, 2, s[2] as KSerializer<AnimationDefinition>, null)
            mask = 0x7
        } else {
            // Otherwise elements may arrive in any order or be missing. The loop ends when
            // decodeElementIndex returns -1, passes each element's earlier value as the old value,
            // and sets that element's bit.
            while (true) {
                val idx = dec.decodeElementIndex(descriptor)
                if (idx == -1) break
                when (idx) {
                    0 -> { id = dec.decodeSerializableElement(descriptor, 0, UUIDSerializer, id); mask = mask or 0x1 }
                    1 -> { duration = dec.decodeSerializableElement(descriptor, 1, Duration.serializer(), duration); mask = mask or 0x2 }
                    2 -> { animation = dec.decodeNullableSerializableElement(descriptor, 2, s[2] as KSerializer<AnimationDefinition>, animation); mask = mask or 0x4 }
                    else -> throw UnknownFieldException(idx)
                }
            }
        }
        dec.endStructure(descriptor)
        // id and duration are required, animation is optional.
        if ((mask and 0x3) != 0x3) {
            // For example, input with only an id gives mask 0x1. Since 0x1 and 0x3 is 0x1, not
            // 0x3, this throws and names duration as missing.
            throwMissingFieldException(mask, 0x3, descriptor)
        }
        // The not-null assertions hold because the check above passed. A clear bit 0x4 means
        // animation never appeared, so it falls back to null. Input with only id and duration
        // gives mask 0x3 and a null animation.
        return ReelTemplateFrame(id!!, duration!!, if ((mask and 0x4) == 0) null else animation)
    }

    override fun serialize(encoder: Encoder, value: ReelTemplateFrame) {
        val enc = encoder.beginStructure(descriptor)
        val s = ReelTemplateFrame.serializers
        enc.encodeSerializableElement(descriptor, 0, UUIDSerializer, value.id)
        enc.encodeSerializableElement(descriptor, 1, Duration.serializer(), value.duration)
        // A null animation equals the constructor default, so it is written only when the format
        // asks to encode defaults.
        if (enc.shouldEncodeElementDefault(descriptor, 2) || value.animation != null) {
            enc.encodeNullableSerializableElement(descriptor, 2, s[2] as KSerializer<AnimationDefinition>, value.animation)
        }
        enc.endStructure(descriptor)
    }
}
