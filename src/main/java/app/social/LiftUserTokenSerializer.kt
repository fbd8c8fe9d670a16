/*
 * Serializes LiftUserToken as an inline value. Decoding reads one string through decodeInline and
 * wraps it; encoding unwraps the token and writes its string through encodeInline. The descriptor
 * is a class descriptor with one required string element named value, and childSerializers lists
 * the matching String serializer.
 */
package app.social

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object LiftUserTokenSerializer : GeneratedSerializer<LiftUserToken> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.landetia.android.app.user.api.LiftUserToken",
    ) { element("value", String.serializer().descriptor, isOptional = false) }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun deserialize(decoder: Decoder): LiftUserToken {
        val value = decoder.decodeInline(descriptor).decodeString()
        return LiftUserToken(value = value)
    }

    override fun serialize(encoder: Encoder, value: LiftUserToken) {
        val value = value.value
        // encodeInline may return null; the safe call then writes nothing.
        encoder.encodeInline(descriptor)?.encodeString(value)
    }
}
