/*
 * Hand-written kotlinx.serialization serializer for ImageCacheEntry that writes and reads six
 * required elements in a fixed index order: id, file, uri, source, extension, createdAt. The
 * descriptor, childSerializers, serialize and deserialize must all agree on that order. The
 * entry's uri is a plain String, but it travels as Uri2 through UriSerializer: it is wrapped on
 * write and unwrapped via value on read.
 */
package app.files.image

import app.datatypes.Uri2
import app.datatypes.UriSerializer
import app.serial.FileSerializer
import app.serial.UUIDSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.datetime.Instant as Timestamp2
import kotlinx.datetime.serializers.InstantIso8601Serializer as Timestamp2Serializer
import java.io.File
import java.util.UUID

@OptIn(InternalSerializationApi::class)
internal object ImageCacheEntrySerializer : GeneratedSerializer<ImageCacheEntry> {
    /**
     * The false flag marks every element as not optional, so decoding has no defaults to fall back
     * on.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(FQN, ImageCacheEntrySerializer, 6).apply {
        addElement("id", false)
        addElement("file", false)
        addElement("uri", false)
        addElement("source", false)
        addElement("extension", false)
        addElement("createdAt", false)
    }
    /**
     * The returned order must match the descriptor's indexes. The !! on slots 3 and 4 throws if
     * those companion entries are ever null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val defaultList = ImageCacheEntry.childSerializers
        return arrayOf(
            UUIDSerializer,
            FileSerializer,
            UriSerializer,
            defaultList[3]!!,
            defaultList[4]!!,
            Timestamp2Serializer
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ImageCacheEntry {
        val struct = decoder.beginStructure(descriptor)
        val defaultList = ImageCacheEntry.childSerializers
        var id: UUID? = null
        var file: File? = null
        var uri: String? = null
        var source: ImageSource? = null
        var extension: ImageExtension? = null
        var createdAt: Timestamp2? = null
        // one bit per decoded element, all six are required
        var seen = 0

        // Formats that promise declaration order let all six elements be read straight through
        // without index lookups.
        if (struct.decodeSequentially()) {
            id = struct.decodeSerializableElement(descriptor, 0, UUIDSerializer, null)
            file = struct.decodeSerializableElement(descriptor, 1, FileSerializer, null)
            uri = struct.decodeSerializableElement(descriptor, 2, UriSerializer, null)?.value
            source = struct.decodeSerializableElement(descriptor, 3, defaultList[3] as KSerializer<ImageSource>, null)
            extension = struct.decodeSerializableElement(descriptor, 4, defaultList[4] as KSerializer<ImageExtension>, null)
            createdAt = struct.decodeSerializableElement(descriptor, 5, Timestamp2Serializer, null)
            // 63 is 0b111111, the bits 1 through 0x20 together.
            seen = 63
        } else {
            // Otherwise keys can arrive in any order or be absent, so each index is dispatched
            // until DECODE_DONE. A repeated key is decoded again, with the earlier value passed as
            // previousValue.
            while (true) {
                when (val index = struct.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        id = struct.decodeSerializableElement(descriptor, index = index, UUIDSerializer, id)
                        seen = seen or 1
                    }
                    1 -> {
                        file = struct.decodeSerializableElement(descriptor, index = index, FileSerializer, file)
                        seen = seen or 2
                    }
                    2 -> {
                        // The earlier String is rewrapped as Uri2 so that it matches
                        // UriSerializer's type.
                        uri = struct.decodeSerializableElement(descriptor, index = index, UriSerializer, uri?.let { Uri2(it)})?.value
                        seen = seen or 4
                    }
                    3 -> {
                        source = struct.decodeSerializableElement(descriptor, index = index, defaultList[3] as KSerializer<ImageSource>, source)
                        seen = seen or 8
                    }
                    4 -> {
                        extension = struct.decodeSerializableElement(descriptor, index = index, defaultList[4] as KSerializer<ImageExtension>, extension)
                        seen = seen or 0x10
                    }
                    5 -> {
                        createdAt = struct.decodeSerializableElement(descriptor, index = index, Timestamp2Serializer, createdAt)
                        seen = seen or 0x20
                    }
                    else -> {
                        // Any index above 5 is rejected rather than skipped.
                        throw UnknownFieldException(index)
                    }
                }
            }
        }
        struct.endStructure(descriptor)
        // Example: if createdAt never appears, seen is 31, and 31 and 63 gives 31, not 63, so
        // throwMissingFieldException reports the element whose bit is clear.
        if (63 != (seen and 63)) {
            throwMissingFieldException(seen, 63, descriptor)
        }
        // The !! operators rely on the mask check above, because a bit is set only after its
        // element was decoded.
        return ImageCacheEntry(id = id!!, file = file!!, uri = uri!!, source = source!!, extension = extension!!, createdAt = createdAt!!)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ImageCacheEntry) {
        val struct = encoder.beginStructure(descriptor)
        struct.encodeSerializableElement(descriptor, 0, UUIDSerializer, value.id)
        struct.encodeSerializableElement(descriptor, 1, FileSerializer, value.file)
        struct.encodeSerializableElement(descriptor, 2, UriSerializer, Uri2(value.uri))
        val defaultList = ImageCacheEntry.childSerializers
        struct.encodeSerializableElement(descriptor, 3, defaultList[3] as KSerializer<ImageSource>, value.source)
        struct.encodeSerializableElement(descriptor, 4, defaultList[4] as KSerializer<ImageExtension>, value.extension)
        struct.encodeSerializableElement(descriptor, 5, Timestamp2Serializer, value.createdAt)
        struct.endStructure(descriptor)
    }

    private const val FQN = "com.landetia.android.app.files.api.image.ImageCacheEntry"
}
