// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package gif

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import app.gif.decoder.DisposeMethod
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializes GifFrame as a structure of nine elements in a fixed index order. Decoding takes one
 * of two paths, a straight sequential read or an index-driven loop, and then checks a bitmask to
 * make sure every element was seen before building the frame.
 */
object GifFrameSerializer : GeneratedSerializer<GifFrame> {
    /**
     * Element indices 0 to 8 here must match the indices used in childSerializers, serialize and
     * deserialize. No element is optional, so paletteSize and transparentIndex must still appear
     * in the input even when their value is null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.landetia.android.app.media.library.gif.GifFrame", this, 9).apply {
        addElement("id", isOptional = false)
        addElement("width", isOptional = false)
        addElement("height", isOptional = false)
        addElement("left", isOptional = false)
        addElement("top", isOptional = false)
        addElement("paletteSize", isOptional = false)
        addElement("transparentIndex", isOptional = false)
        addElement("delay", isOptional = false)
        addElement("disposeMethod", isOptional = false)
    }

    /**
     * Order mirrors the descriptor. Slots 5 and 6 are wrapped nullable to match the nullable
     * properties. Slot 8 is taken from GifFrame's companion array, and the !! would throw if that
     * slot were null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        UShort.serializer(),
        UShort.serializer(),
        UShort.serializer(),
        UShort.serializer(),
        UShort.serializer(),
        UShort.serializer().nullable,
        UByte.serializer().nullable,
        ULong.serializer(),
        GifFrame.childSerializers[8]!!
    )

    /**
     * Writes each property at its descriptor index. The nullable ones go through
     * encodeNullableSerializableElement, so a null value is written as null and does not fail.
     */
    override fun serialize(encoder: Encoder, value: GifFrame) = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(descriptor, 0, UShort.serializer(), value.id)
        encodeSerializableElement(descriptor, 1, UShort.serializer(), value.width)
        encodeSerializableElement(descriptor, 2, UShort.serializer(), value.height)
        encodeSerializableElement(descriptor, 3, UShort.serializer(), value.left)
        encodeSerializableElement(descriptor, 4, UShort.serializer(), value.top)
        encodeNullableSerializableElement(descriptor, 5, UShort.serializer(), value.paletteSize)
        encodeNullableSerializableElement(descriptor, 6, UByte.serializer(), value.transparentIndex)
        encodeSerializableElement(descriptor, 7, ULong.serializer(), value.delay)
        // The unchecked cast holds because GifFrame.childSerializers slot 8 is
        // DisposeMethod.serializer().
        encodeSerializableElement(descriptor, 8, GifFrame.childSerializers[8] as KSerializer<DisposeMethod>, value.disposeMethod)
    }

    /**
     * Every local starts null. seen keeps one bit per element index, bit i being 1 shl i, and
     * records which elements were actually decoded.
     */
    override fun deserialize(decoder: Decoder): GifFrame = decoder.decodeStructure(descriptor) {
        var seen = 0
        var id: UShort? = null
        var width: UShort? = null
        var height: UShort? = null
        var left: UShort? = null
        var top: UShort? = null
        var paletteSize: UShort? = null
        var transparentIndex: UByte? = null
        var delay: ULong? = null
        var disposeMethod: DisposeMethod? = null

        // When the decoder reports sequential mode, elements arrive in descriptor order with none
        // skipped. All nine are therefore read in turn, and seen is set to 0x1ff, the nine low
        // bits (511).
        if (decodeSequentially()) {
            id = decodeSerializableElement(descriptor, 0, UShort.serializer(), id)
            width = decodeSerializableElement(descriptor, 1, UShort.serializer(), width)
            height = decodeSerializableElement(descriptor, 2, UShort.serializer(), height)
            left = decodeSerializableElement(descriptor, 3, UShort.serializer(), left)
            top = decodeSerializableElement(descriptor, 4, UShort.serializer(), top)
            paletteSize = decodeNullableSerializableElement(descriptor, 5, UShort.serializer(), paletteSize)
            transparentIndex = decodeNullableSerializableElement(descriptor, 6, UByte.serializer(), transparentIndex)
            delay = decodeSerializableElement(descriptor, 7, ULong.serializer(), delay)
            disposeMethod = decodeSerializableElement(descriptor, 8, GifFrame.childSerializers[8] as KSerializer<DisposeMethod>, disposeMethod)
            seen = 0x1ff
        } else {
            // Otherwise the decoder names the next element index until it returns DECODE_DONE.
            // Elements may arrive in any order, and an index outside 0 to 8 raises
            // UnknownFieldException.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        id = decodeSerializableElement(descriptor, 0, UShort.serializer(), id)
                        seen = seen or 0x1
                    }
                    1 -> {
                        width = decodeSerializableElement(descriptor, 1, UShort.serializer(), width)
                        seen = seen or 0x2
                    }
                    2 -> {
                        height = decodeSerializableElement(descriptor, 2, UShort.serializer(), height)
                        seen = seen or 0x4
                    }
                    3 -> {
                        left = decodeSerializableElement(descriptor, 3, UShort.serializer(), left)
                        seen = seen or 0x8
                    }
                    4 -> {
                        top = decodeSerializableElement(descriptor, 4, UShort.serializer(), top)
                        seen = seen or 0x10
                    }
                    5 -> {
                        paletteSize = decodeNullableSerializableElement(descriptor, 5, UShort.serializer(), paletteSize)
                        // The bit is set even when the decoded value is null, so an explicit null
                        // counts as present for the missing-field check.
                        seen = seen or 0x20
                    }
                    6 -> {
                        transparentIndex = decodeNullableSerializableElement(descriptor, 6, UByte.serializer(), transparentIndex)
                        seen = seen or 0x40
                    }
                    7 -> {
                        delay = decodeSerializableElement(descriptor, 7, ULong.serializer(), delay)
                        seen = seen or 0x80
                    }
                    8 -> {
                        disposeMethod = decodeSerializableElement(descriptor, 8, GifFrame.childSerializers[8] as KSerializer<DisposeMethod>, disposeMethod)
                        // 0x100 is 1 shl 8, the highest of the nine bits.
                        seen = seen or 0x100
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // all nine elements are required
        if ((seen and 0x1ff) != 0x1ff) {
            // Example: input that lacks delay leaves seen at 0x1ff minus 0x80, which is 0x17f.
            // That differs from the mask, so this call reports the missing element named by the
            // descriptor.
            throwMissingFieldException(seen, 0x1ff, descriptor)
        }

        // Reaching this point means all nine bits were set, and the non-nullable element
        // serializers return non-null values, so each !! assertion holds. paletteSize and
        // transparentIndex pass through as decoded, possibly null.
        GifFrame(
            id = id!!,
            width = width!!,
            height = height!!,
            left = left!!,
            top = top!!,
            paletteSize = paletteSize,
            transparentIndex = transparentIndex,
            delay = delay!!,
            disposeMethod = disposeMethod!!
        )
    }
}
