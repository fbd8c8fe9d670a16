/*
 * Encodes a File as a single path string.
 */
package app.serial

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import java.io.File

object FileSerializer : KSerializer<File> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("java.io.File", PrimitiveKind.STRING)

    /**
     * The string becomes the path as is; nothing checks that the file exists.
     */
    override fun deserialize(decoder: Decoder): File = File(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: File) {
        // The absolute path is written, so a File built from data.txt in /work decodes as
        // /work/data.txt.
        encoder.encodeString(value.absolutePath)
    }
}
