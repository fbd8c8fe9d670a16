// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package gif

import app.datatypes.Color2
import app.datatypes.ColorSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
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
 * Serializes GifMetadata as a six-element structure with the same bitmask scheme as
 * GifFrameSerializer. The frames list is delegated to a list serializer built on
 * GifFrameSerializer, so each frame goes through that object.
 */
object GifMetadataSerializer : GeneratedSerializer<GifMetadata> {
    /**
     * Indices 0 to 5 are shared with childSerializers, serialize and deserialize and must stay
     * aligned with them. No element is optional, so the three nullable fields must still be
     * present in the input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.landetia.android.app.media.library.gif.GifMetadata", this, 6).apply {
        addElement("width", isOptional = false)
        addElement("height", isOptional = false)
        addElement("globalPaletteSize", isOptional = false)
        addElement("backgroundColor", isOptional = false)
        addElement("backgroundIndex", isOptional = false)
        addElement("frames", isOptional = false)
    }

    /**
     * Order mirrors the descriptor. backgroundColor uses ColorSerializer wrapped nullable, and
     * slot 5 is read from GifMetadata's companion array with !!.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        UShort.serializer(),
        UShort.serializer(),
        UShort.serializer().nullable,
        ColorSerializer.nullable,
        UShort.serializer().nullable,
        GifMetadata.childSerializers[5]!!
    )

    /**
     * The nullable fields use encodeNullableSerializableElement. frames goes through the cast list
     * serializer, and the unchecked cast holds because slot 5 is
     * ListSerializer(GifFrameSerializer).
     */
    override fun serialize(encoder: Encoder, value: GifMetadata) = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(descriptor, 0, UShort.serializer(), value.width)
        encodeSerializableElement(descriptor, 1, UShort.serializer(), value.height)
        encodeNullableSerializableElement(descriptor, 2, UShort.serializer(), value.globalPaletteSize)
        encodeNullableSerializableElement(descriptor, 3, ColorSerializer, value.backgroundColor)
        encodeNullableSerializableElement(descriptor, 4, UShort.serializer(), value.backgroundIndex)
        encodeSerializableElement(descriptor, 5, GifMetadata.childSerializers[5] as KSerializer<List<GifFrame>>, value.frames)
    }

    /**
     * seen records decoded elements with one bit per index, bit i being 1 shl i.
     */
    override fun deserialize(decoder: Decoder): GifMetadata = decoder.decodeStructure(descriptor) {
        var seen = 0
        var width: UShort? = null
        var height: UShort? = null
        var globalPaletteSize: UShort? = null
        var backgroundColor: Color2? = null
        var backgroundIndex: UShort? = null
        var frames: List<GifFrame>? = null

        // In sequential mode all six elements are read in descriptor order, and seen becomes 0x3f,
        // the six low bits (63).
        if (decodeSequentially()) {
            width = decodeSerializableElement(descriptor, 0, UShort.serializer(), width)
            height = decodeSerializableElement(descriptor, 1, UShort.serializer(), height)
            globalPaletteSize = decodeNullableSerializableElement(descriptor, 2, UShort.serializer(), globalPaletteSize)
            backgroundColor = decodeNullableSerializableElement(descriptor, 3, ColorSerializer, backgroundColor)
            backgroundIndex = decodeNullableSerializableElement(descriptor, 4, UShort.serializer(), backgroundIndex)
            frames = decodeSerializableElement(descriptor, 5, GifMetadata.childSerializers[5] as KSerializer<List<GifFrame>>, frames)
            seen = 0x3f
        } else {
            // Otherwise the loop reads indices in whatever order the decoder gives until
            // DECODE_DONE. Any index above 5 raises UnknownFieldException.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        width = decodeSerializableElement(descriptor, 0, UShort.serializer(), width)
                        seen = seen or 0x1
                    }
                    1 -> {
                        height = decodeSerializableElement(descriptor, 1, UShort.serializer(), height)
                        seen = seen or 0x2
                    }
                    2 -> {
                        globalPaletteSize = decodeNullableSerializableElement(descriptor, 2, UShort.serializer(), globalPaletteSize)
                        seen = seen or 0x4
                    }
                    3 -> {
                        backgroundColor = decodeNullableSerializableElement(descriptor, 3, ColorSerializer, backgroundColor)
                        // A decoded null still sets bit 0x8, so the element counts as present.
                        seen = seen or 0x8
                    }
                    4 -> {
                        backgroundIndex = decodeNullableSerializableElement(descriptor, 4, UShort.serializer(), backgroundIndex)
                        seen = seen or 0x10
                    }
                    5 -> {
                        frames = decodeSerializableElement(descriptor, 5, GifMetadata.childSerializers[5] as KSerializer<List<GifFrame>>, frames)
                        // 0x20 is 1 shl 5, the last of the six bits.
                        seen = seen or 0x20
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // all six elements are required
        if ((seen and 0x3f) != 0x3f) {
            // Example: input without frames leaves seen at 0x1f. That does not equal 0x3f, so the
            // missing frames element is reported through the descriptor.
            throwMissingFieldException(seen, 0x3f, descriptor)
        }

        // After the mask check, width, height and frames hold non-null values, so each !!
        // assertion holds. globalPaletteSize, backgroundColor and backgroundIndex are passed
        // through as decoded, possibly null.
        GifMetadata(
            width = width!!,
            height = height!!,
            globalPaletteSize = globalPaletteSize,
            backgroundColor = backgroundColor,
            backgroundIndex = backgroundIndex,
            frames = frames!!
        )
    }
}
