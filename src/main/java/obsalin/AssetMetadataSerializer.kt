/*
 * Writes and reads AssetMetadata as a four-element structure whose string type and long size
 * travel as MimeType and DataSize values. deserialize reads the elements either in order or by
 * index, marks each one in a bit mask, and builds the object only once all four are present.
 */
package obsalin

import app.datatypes.DataSize
import app.datatypes.DataSizeSerializer
import app.datatypes.MimeType
import app.datatypes.MimeTypeSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.datetime.serializers.InstantIso8601Serializer as Timestamp2Serializer
import kotlinx.datetime.Instant as Timestamp2

@OptIn(InternalSerializationApi::class)
public object AssetMetadataSerializer : GeneratedSerializer<AssetMetadata> {
    /**
     * Element names in index order 0 to 3 must match the indices used by serialize, deserialize
     * and childSerializers; false marks each element as required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.landetia.android.app.assets.remote.core.AssetMetadata", this, 4)
        .apply {
            addElement("mimeType", false)
            addElement("size", false)
            addElement("modified", false)
            addElement("eTag", false)
        }

    /**
     * mimeType and size are wrapped back into their value types, so their wire form comes from
     * those serializers; modified uses the ISO-8601 Instant serializer.
     */
    override fun serialize(encoder: Encoder, `value`: AssetMetadata) {
        with(encoder.beginStructure(descriptor)) {
            encodeSerializableElement(descriptor, 0, MimeTypeSerializer,
                    MimeType(`value`.mimeType))
            encodeSerializableElement(descriptor, 1, DataSizeSerializer,
                    DataSize(`value`.size))
            encodeSerializableElement(descriptor, 2, Timestamp2Serializer, `value`.modified)
            encodeStringElement(descriptor, 3, `value`.eTag)
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): AssetMetadata = decoder.run {
        var mimeType: MimeType? = null
        var size: DataSize? = null
        var modified: Timestamp2? = null
        var eTag: String? = null
        // Bit mask of the elements that were read, one bit per element index
        var seen = 0
        with(beginStructure(descriptor)) {
            // A decoder that reports sequential decoding hands out elements in descriptor order,
            // so all four are read without asking for indices.
            if (decodeSequentially()) {
                mimeType = decodeSerializableElement(descriptor, 0, MimeTypeSerializer)
                size = decodeSerializableElement(descriptor, 1, DataSizeSerializer)
                modified = decodeSerializableElement(descriptor, 2, Timestamp2Serializer)
                eTag = decodeStringElement(descriptor, 3)
                // 15 is binary 1111, one bit for each of the four elements.
                seen = 15
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        // The earlier value is passed in so the element serializer sees it if the
                        // same key appears twice; eTag has no such argument and is overwritten.
                        0 -> {
                            mimeType = decodeSerializableElement(descriptor, 0,
                                    MimeTypeSerializer, mimeType)
                            seen = seen or 1
                        }
                        1 -> {
                            size =
                                    decodeSerializableElement(descriptor, 1, DataSizeSerializer, size)
                            seen = seen or 2
                        }
                        2 -> {
                            modified =
                                    decodeSerializableElement(descriptor, 2, Timestamp2Serializer, modified)
                            seen = seen or 4
                        }
                        3 -> {
                            eTag = decodeStringElement(descriptor, 3)
                            seen = seen or 8
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            endStructure(descriptor)
        }
        // Example: if only mimeType and eTag arrived, seen is 1 or 8 = 9; 9 and 15 is not 15, so
        // the exception reports size and modified as missing.
        if ((seen and 15) != 15) {
            throwMissingFieldException(seen, 15, descriptor)
        }
        // The mask check above ensures that all four values were set before these !! unwraps.
        AssetMetadata(
                mimeType = mimeType!!.value,
                size = size!!.bytes,
                modified = modified!!,
                eTag = eTag!!,
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(MimeTypeSerializer,
            DataSizeSerializer, Timestamp2Serializer, String.serializer())
}
