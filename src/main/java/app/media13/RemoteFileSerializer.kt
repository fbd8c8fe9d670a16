/*
 * Encodes RemoteFile as a structure named "BackgroundContent.RemoteFile" with two required
 * elements. uri sits at index 0 and is carried through UriSerializer as a Uri2; url sits at index
 * 1 and is written as a plain string. Decoding records each element in its own bit of a mask, 1
 * for uri and 2 for url, and builds RemoteFile only when both are set. The index order in the
 * descriptor, childSerializers, both decoding paths and serialize must stay in step.
 */
package app.media13

import app.datatypes.Uri2
import app.datatypes.UriSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object RemoteFileSerializer : GeneratedSerializer<RemoteFile> {
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor("BackgroundContent.RemoteFile", RemoteFileSerializer, 2) {
        init {
            addElement("uri", false)
            addElement("url", false)
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        UriSerializer,
        String.serializer()
    )

    override fun deserialize(decoder: Decoder): RemoteFile {
        var bitMask0 = 0
        var local0: Uri2? = null
        var local1: kotlin.String? = null
        run {
            val compositeDecoder = decoder.beginStructure(descriptor)
            var done0 = false
            // In sequential mode both elements are read in descriptor order, uri then url, so the
            // mask ends at 3 without any index lookup.
            if (compositeDecoder.decodeSequentially()) {
                local0 = compositeDecoder.decodeSerializableElement(descriptor, 0, UriSerializer) as Uri2?
                bitMask0 = bitMask0 or 1
                local1 = compositeDecoder.decodeStringElement(descriptor, 1)
                bitMask0 = bitMask0 or 2
            } else {
                while (!done0) {
                    when (val elementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> {
                            done0 = true
                        }
                        0 -> {
                            local0 = compositeDecoder.decodeSerializableElement(descriptor, 0, UriSerializer, local0) as Uri2?
                            bitMask0 = bitMask0 or 1
                        }
                        // url uses the primitive string reader, which takes no previous value, so
                        // with a repeated url key the last one read is kept.
                        1 -> {
                            local1 = compositeDecoder.decodeStringElement(descriptor, 1)
                            bitMask0 = bitMask0 or 2
                        }
                        else ->
                            throw UnknownFieldException(elementIndex)
                    }
                }
            }
            compositeDecoder.endStructure(descriptor)
        }
        // every field is required
        if (3 != (bitMask0 and 3)) {
            throwMissingFieldException(bitMask0, 3, descriptor)
        }
        return RemoteFile(
            checkNotNull(local0).value,
            checkNotNull(local1)
        )
    }

    override fun serialize(encoder: Encoder, value: RemoteFile) {
        run {
            val it = encoder.beginStructure(descriptor)
            it.encodeSerializableElement(descriptor, 0, UriSerializer, Uri2(value.uri))
            it.encodeStringElement(descriptor, 1, value.url)
            it.endStructure(descriptor)
        }
    }
}
