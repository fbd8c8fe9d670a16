/*
 * Writes and reads an Overlay as a five-element structure: mode, content, strength, applyMode and
 * an optional, nullable metadata. Element serializers come from Overlay.childSerializers by
 * position, so that array's order must match the element indices used in the descriptor, in
 * serialize and in deserialize. Decoding accepts fields in whatever order the format yields them
 * and records each one in a bit mask. It builds the Overlay only once all four required bits are
 * set.
 */
package app.media13

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@Suppress("UNCHECKED_CAST")
object OverlaySerializer : KSerializer<Overlay> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Overlay") {
        // Positions 0 to 4 in childSerializers are taken to line up with the five elements
        // declared here. Metadata's descriptor is made nullable and optional, so that element may
        // be absent from input.
        val childSerializers: Array<KSerializer<*>> = Overlay.childSerializers
        element("mode", childSerializers[0].descriptor)
        element("content", childSerializers[1].descriptor)
        element("strength", childSerializers[2].descriptor)
        element("applyMode", childSerializers[3].descriptor)
        element("metadata", childSerializers[4].descriptor.nullable, isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: Overlay): Unit = encoder.encodeStructure(descriptor) {
        val childSerializers: Array<KSerializer<*>> = Overlay.childSerializers
        encodeSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = childSerializers[0] as KSerializer<OverlayMode>,
            value = value.mode,
        )
        encodeSerializableElement(
            descriptor = descriptor,
            index = 1,
            serializer = childSerializers[1] as KSerializer<OverlayContent>,
            value = value.content,
        )
        // Strength is written with encodeFloatElement directly, so childSerializers[2] serves only
        // to supply its descriptor.
        encodeFloatElement(
            descriptor = descriptor,
            index = 2,
            value = value.strength,
        )
        encodeSerializableElement(
            descriptor = descriptor,
            index = 3,
            serializer = childSerializers[3] as KSerializer<ApplyMode>,
            value = value.applyMode,
        )
        // Null metadata is left out unless the format asks for defaults to be encoded; a non-null
        // value is always written.
        if (shouldEncodeElementDefault(descriptor, 4) || value.metadata != null) {
            encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 4,
                serializer = childSerializers[4] as KSerializer<OverlayMetadata>,
                value = value.metadata,
            )
        }
    }

    override fun deserialize(decoder: Decoder): Overlay = decoder.decodeStructure(descriptor) {
        val childSerializers: Array<KSerializer<*>> = Overlay.childSerializers
        // One bit per decoded element; the first four elements are required
        var seen = 0
        var mode: OverlayMode? = null
        var content: OverlayContent? = null
        // Zero is only a placeholder; the required-field check rejects any input that never set
        // strength.
        var strength: Float = 0f
        var applyMode: ApplyMode? = null
        // Stays null when the optional metadata element is absent, and it is passed to Overlay
        // that way.
        var metadata: OverlayMetadata? = null
        from@ while (true) {
            // Elements may arrive in any order; DECODE_DONE ends the loop, and an index outside 0
            // to 4 throws.
            when (decodeElementIndex(descriptor)) {
                0 -> {
                    mode = (decodeSerializableElement<OverlayMode>(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = childSerializers[0] as KSerializer<OverlayMode>,
                        previousValue = mode
                    ))
                    seen = seen or 1
                    continue
                }

                1 -> {
                    content = (decodeSerializableElement<OverlayContent>(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = childSerializers[1] as KSerializer<OverlayContent>,
                        previousValue = content
                    ))
                    seen = seen or 2
                    continue
                }

                2 -> {
                    strength = decodeFloatElement(
                        descriptor = descriptor,
                        index = 2
                    )
                    seen = seen or 4
                    continue
                }

                3 -> {
                    applyMode = (decodeSerializableElement<ApplyMode>(
                        descriptor = descriptor,
                        index = 3,
                        deserializer = childSerializers[3] as KSerializer<ApplyMode>,
                        previousValue = applyMode
                    ))
                    seen = seen or 8
                    continue
                }

                4 -> {
                    metadata = (decodeNullableSerializableElement<OverlayMetadata>(
                        descriptor = descriptor,
                        index = 4,
                        deserializer = childSerializers[4] as KSerializer<OverlayMetadata>,
                        previousValue = metadata
                    ))
                    // Bit 0x10 marks metadata, which lies outside the required mask and is never
                    // checked.
                    seen = seen or 0x10
                    continue
                }

                DECODE_DONE -> {
                    break@from
                }

                else -> throw SerializationException("Unexpected index")
            }
        }
        // 0xf covers bits 1, 2, 4 and 8. For example, input with mode, content and applyMode but
        // no strength gives seen = 0xb, which fails this test.
        if ((seen and 0xf) != 0xf) {
            throw SerializationException("Missing required field of ${descriptor.serialName}")
        }
        // The non-null assertions hold because the mask check has confirmed that mode, content and
        // applyMode were each decoded.
        Overlay(
            mode!!,
            content!!,
            strength,
            applyMode!!,
            metadata,
        )
    }
}
