/*
 * Declares the serializable kinds of access. Three of them are singleton objects written under
 * their serial names. The fourth, Unknown, is a class that goes through a custom string
 * serializer, which always writes the same placeholder text and reads back any string as a new
 * Unknown.
 */
package app.subscriptions2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
internal sealed interface Access {

    /** [Access.Bio] access to the bio. */
    @Serializable
    @SerialName("Access.Bio") data object Bio : Access

    /** [Access.InstagramGuide] access to the Instagram guide. */
    @Serializable
    @SerialName("Access.InstagramGuide") data object InstagramGuide : Access

    /** [Access.Story] access to the story. */
    @Serializable
    @SerialName("Access.Story") data object Story : Access

    /** [Access.Unknown] unknown access. */
    @Serializable(with = AccessUnknownSerializer::class)
    class Unknown : Access
}

/**
 * Every member is forwarded to the anonymous object below, which does the actual work.
 */
internal object AccessUnknownSerializer : KSerializer<Access.Unknown> by object : KSerializer<Access.Unknown> {
    override val descriptor = PrimitiveSerialDescriptor(
        "Access.Unknown",
        PrimitiveKind.STRING,
    )

    override fun serialize(
        encoder: Encoder,
        value: Access.Unknown,
    ) {
        encoder.encodeString("UNKNOWN-do-not-send")
    }

    override fun deserialize(decoder: Decoder): Access.Unknown {
        // The string is read only to consume the element, and its text is never checked.
        decoder.decodeString()
        // Unknown is a plain class, so each decode yields an instance that is not equal to any
        // other.
        return Access.Unknown()
    }
}
