package app.datatypes

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Writes a Uri2 as its bare string and reads it back the same way. */
object UriSerializer : KSerializer<Uri2> {
    override val descriptor = PrimitiveSerialDescriptor("app.datatypes.Uri2", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Uri2) = encoder.encodeString(value.value)

    override fun deserialize(decoder: Decoder): Uri2 = Uri2(decoder.decodeString())
}
