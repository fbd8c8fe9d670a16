/*
 * Encodes and decodes a ReelTransition as a two-element structure, with startFrame at index 0 and
 * transition at index 1. Both elements are required, and unlike the other serializers here, no
 * element has a default. Decoding either reads both elements in order or loops over indices and
 * records each one in a bitmask. Encoding always writes both. The descriptor and childSerializers
 * must stay in the same order as the indices used in deserialize and serialize.
 */
package app.reel.model

import app.serial.UUIDSerializer
import java.util.UUID
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import transition.Transition
import transition.TransitionSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object ReelTransitionSerializer : GeneratedSerializer<ReelTransition> {
    /**
     * Neither element is optional, so formats must always include both.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.landetia.android.app.feature.reels.api.model.ReelTransition"
    ) {
        element("startFrame", UUIDSerializer.descriptor)
        element("transition", TransitionSerializer.descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(UUIDSerializer, TransitionSerializer)

    override fun deserialize(decoder: Decoder): ReelTransition {
        val dec = decoder.beginStructure(descriptor)
        var startFrame: UUID? = null
        var transition: Transition? = null
        var mask = 0
        // The sequential path reads both elements in order and sets the mask to 0x3 directly.
        if (dec.decodeSequentially()) {
            startFrame = dec.decodeSerializableElement(descriptor, 0, UUIDSerializer, null)
            transition = dec.decodeSerializableElement(descriptor, 1, TransitionSerializer, null)
            mask = 0x3
        } else {
            // Element order is free here. An index other than 0 or 1 throws UnknownFieldException,
            // and -1 ends the loop.
            while (true) {
                val idx = dec.decodeElementIndex(descriptor)
                if (idx == -1) break
                when (idx) {
                    0 -> { startFrame = dec.decodeSerializableElement(descriptor, 0, UUIDSerializer, startFrame); mask = mask or 0x1 }
                    1 -> { transition = dec.decodeSerializableElement(descriptor, 1, TransitionSerializer, transition); mask = mask or 0x2 }
                    else -> throw UnknownFieldException(idx)
                }
            }
        }
        dec.endStructure(descriptor)
        // Both elements are required.
        if ((mask and 0x3) != 0x3) {
            // For example, input with only a transition gives mask 0x2. Since 0x2 and 0x3 is 0x2,
            // this throws and names startFrame as missing.
            throwMissingFieldException(mask, 0x3, descriptor)
        }
        return ReelTransition(startFrame!!, transition!!)
    }

    /**
     * Both elements are always written, because neither has a default that could be skipped.
     */
    override fun serialize(encoder: Encoder, value: ReelTransition) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeSerializableElement(descriptor, 0, UUIDSerializer, value.startFrame)
        enc.encodeSerializableElement(descriptor, 1, TransitionSerializer, value.transition)
        enc.endStructure(descriptor)
    }
}
