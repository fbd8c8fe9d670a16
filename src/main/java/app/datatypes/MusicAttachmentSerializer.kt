/*
 * Serializes MusicAttachment as a five-element structure under the serial name "Attachment.Music",
 * with both URI fields passing through UriSerializer. The attachment holds localUri and
 * downloadUrl as plain strings. Decoding therefore unwraps each decoded Uri to its value, and
 * encoding wraps each string in a new Uri first. Decoding records which elements arrived in a
 * bitmask and rejects the input unless all five did. Encoding writes all five in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.datatypes

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object MusicAttachmentSerializer : GeneratedSerializer<MusicAttachment> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "Attachment.Music",
        this,
        5
    ).apply {
        // No element is marked optional, so each of the five must appear in the input.
        addElement("id", false)
        addElement("localUri", false)
        addElement("downloadUrl", false)
        addElement("category", false)
        addElement("source", false)
    }

    /**
     * The order follows the element indices in the descriptor: indices 1 and 2 use UriSerializer
     * and the others are strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        /* id = */ String.serializer(),
        /* localUri = */ UriSerializer,
        /* downloadUrl = */ UriSerializer,
        /* category = */ String.serializer(),
        /* source = */ String.serializer()
    )

    override fun deserialize(decoder: Decoder): MusicAttachment {
        // Bit i is set once element i is read; 31 is the mask with all five bits set.
        var seen = 0
        // The lateinit fields and nullable URIs start unset. The mask check runs before any of
        // them is read, so a missing element shows up as a missing-field error rather than an
        // uninitialized-property or null failure.
        lateinit var id: String
        var localUri: String? = null
        var downloadUrl: String? = null
        lateinit var category: String
        lateinit var source: String
        decoder.decodeStructure(descriptor) {
            // A sequential format supplies every element in order, so all five are read without
            // index lookups and the mask is set to full at once.
            if (decodeSequentially()) {
                id = decodeStringElement(descriptor, 0)
                localUri = decodeSerializableElement(
                    /* descriptor = */ descriptor,
                    /* index = */ 1,
                    /* deserializer = */ UriSerializer,
                    /* previousValue = */ null
                ).value
                downloadUrl = decodeSerializableElement(
                    /* descriptor = */ descriptor,
                    /* index = */ 2,
                    /* deserializer = */ UriSerializer,
                    /* previousValue = */ null
                ).value
                category = decodeStringElement(descriptor, 3)
                source = decodeStringElement(descriptor, 4)
                seen = 31
            } else {
                while (true) {
                    // Keys may arrive in any order, and each index sets its own bit. An index
                    // beyond 4 raises UnknownFieldException.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            id = decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            // On a repeated localUri key, the earlier string is rewrapped as a Uri
                            // and passed in as previousValue.
                            localUri = decodeSerializableElement(
                                /* descriptor = */ descriptor,
                                /* index = */ 1,
                                /* deserializer = */ UriSerializer,
                                /* previousValue = */ localUri?.let(::Uri)
                            ).value
                            seen = seen or 2
                        }
                        2 -> {
                            downloadUrl = decodeSerializableElement(
                                /* descriptor = */ descriptor,
                                /* index = */ 2,
                                /* deserializer = */ UriSerializer,
                                /* previousValue = */ downloadUrl?.let(::Uri)
                            ).value
                            seen = seen or 4
                        }
                        3 -> {
                            category = decodeStringElement(descriptor, 3)
                            seen = seen or 8
                        }
                        4 -> {
                            source = decodeStringElement(descriptor, 4)
                            seen = seen or 16
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // Every element is required.
        if ((seen and 31) != 31) throwMissingFieldException(seen, 31, descriptor)

        // Example: input with only id and source gives seen = 1 or 16 = 17. Since 17 and 31 is 17,
        // not 31, throwMissingFieldException fires before this point, so the !! assertions run
        // only when both URIs were decoded.
        return MusicAttachment(
            id = id,
            localUri = localUri!!,
            downloadUrl = downloadUrl!!,
            category = category,
            source = source
        )
    }

    override fun serialize(encoder: Encoder, value: MusicAttachment) {
        val encoder = encoder.beginStructure(descriptor)

        encoder.encodeStringElement(descriptor, 0, value.id)
        // Each stored string is wrapped in a Uri because UriSerializer works on Uri, mirroring the
        // unwrapping done in deserialize.
        encoder.encodeSerializableElement(descriptor, 1, UriSerializer, Uri(value.localUri))
        encoder.encodeSerializableElement(descriptor, 2, UriSerializer, Uri(value.downloadUrl))
        encoder.encodeStringElement(descriptor, 3 , value.category)
        encoder.encodeStringElement(descriptor, 4 , value.source)

        encoder.endStructure(descriptor)
    }
}
