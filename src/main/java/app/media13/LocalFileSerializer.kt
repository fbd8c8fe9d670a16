/*
 * Reads and writes LocalFile as a structure named "BackgroundContent.LocalFile" with one required
 * uri element. Formats see this serial name, not the Kotlin class name, so renaming the class
 * leaves the encoded name unchanged, and changing the name leaves the class unchanged. The uri
 * string crosses UriSerializer as a Uri2 in both directions. Decoding refuses to build a LocalFile
 * until the presence bit for uri is set.
 */
package app.media13

import app.datatypes.Uri2
import app.datatypes.UriSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object LocalFileSerializer : GeneratedSerializer<LocalFile> {
    /**
     * The "BackgroundContent." prefix is part of the serial name itself; changing it changes the
     * type name every format sees.
     */
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor("BackgroundContent.LocalFile", LocalFileSerializer, 1) {
        init {
            addElement("uri", false)
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(UriSerializer)

    override fun deserialize(decoder: Decoder): LocalFile {
        var bitMask0 = 0
        var local0: Uri2? = null
        run {
            val compositeDecoder = decoder.beginStructure(descriptor)
            var done0 = false
            if (compositeDecoder.decodeSequentially()) {
                local0 = compositeDecoder.decodeSerializableElement(descriptor, 0, UriSerializer) as Uri2?
                bitMask0 = bitMask0 or 1
            } else {
                while (!done0) {
                    when (val elementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> {
                            done0 = true
                        }
                        0 -> {
                            // Any index other than 0 throws below, so a decoder that reports extra
                            // elements makes decoding fail; whether one is reported depends on the
                            // format.
                            local0 = compositeDecoder.decodeSerializableElement(descriptor, 0, UriSerializer, local0) as Uri2?
                            bitMask0 = bitMask0 or 1
                        }
                        else ->
                            throw UnknownFieldException(elementIndex)
                    }
                }
            }
            compositeDecoder.endStructure(descriptor)
        }
        // every field is required
        if (1 != (bitMask0 and 1)) {
            throwMissingFieldException(bitMask0, 1, descriptor)
        }
        return LocalFile(
            checkNotNull(local0).value
        )
    }

    override fun serialize(encoder: Encoder, value: LocalFile) {
        run {
            val it = encoder.beginStructure(descriptor)
            it.encodeSerializableElement(descriptor, 0, UriSerializer, Uri2(value.uri))
            it.endStructure(descriptor)
        }
    }
}
