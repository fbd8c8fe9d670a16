/*
 * Encodes a TimeRange of Duration as a structure with start and endInclusive elements, each
 * written by the standard Duration serializer. serialize writes them at fixed indices 0 and 1;
 * deserialize takes them in whatever order the decoder reports and rebuilds the range with the ..
 * operator.
 */
package app.serial

import app.range.TimeRange
import kotlin.time.Duration
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DurationRangeSerializer : KSerializer<TimeRange<Duration>> {
    private val durationSerializer = Duration.serializer()

    // Declaration order sets the element indices, start before endInclusive; neither is optional.
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("DurationRange") {
        element("start", durationSerializer.descriptor)
        element("endInclusive", durationSerializer.descriptor)
    }

    override fun deserialize(decoder: Decoder): TimeRange<Duration> {
        val desc = descriptor

        val composite = decoder.beginStructure(desc)
        var start: Duration? = null
        var end: Duration? = null
        while (true) {
            val index = composite.decodeElementIndex(desc)
            // -1 is CompositeDecoder.DECODE_DONE, returned once no elements remain.
            if (index == -1) break

            // Every index other than 0 is stored as endInclusive.
            if (index == 0) {
                start =
                    composite.decodeSerializableElement<Duration>(desc, index, durationSerializer, null)
            } else {
                end =
                    composite.decodeSerializableElement<Duration>(desc, index, durationSerializer, null)
            }
        }
        // A field absent from the input fails here with both values in the message, e.g. start =
        // 5s end = null.
        if (start == null || end == null) throw SerializationException("Failed to deserialize DurationRange. start = $start end = $end")
        val range = start..end
        // The structure is closed only after the null check passes.
        composite.endStructure(desc)
        return range
    }

    override fun serialize(encoder: Encoder, value: TimeRange<Duration>) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)

        composite.encodeSerializableElement<Duration>(desc, 0, durationSerializer, value.start)
        composite.encodeSerializableElement<Duration>(desc, 1, durationSerializer, value.endInclusive)

        composite.endStructure(desc)
    }
}
