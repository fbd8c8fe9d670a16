package app.serial

import W6.l_2
import app.debugdump.LambdaDispatcher
import app.range.RangeBuilders
import app.range.TimeRange
import hm.k_2
import jm.h_2
import jm.i_2
import kotlin.time.Duration
import lm.z_2

/**
 * Encoded as a two-element structure: element 0 is the start duration and element 1 is the end
 * duration.
 */
object DurationRangeSerializer : hm.c_2<TimeRange<Duration>> {
    val descriptor: i_2 = l_2.k("DurationRange", arrayOf<h_2>(), LambdaDispatcher(21))
    private val durationSerializer = z_2.a

    override fun a(): h_2 = descriptor

    override fun c(decoder: km.e_2): TimeRange<Duration> {
        val desc = descriptor

        val composite = decoder.beginStructure(desc)
        var start: Duration? = null
        var end: Duration? = null
        while (true) {
            val index = composite.decodeElementIndex(desc)
            if (index == -1) break

            // Index 0 fills start; any other index is taken as end, so a later duplicate
            // overwrites the earlier value.
            if (index == 0) {
                start =
                    composite.decodeSerializableElement<Duration>(desc, index, durationSerializer, null)
            } else {
                end =
                    composite.decodeSerializableElement<Duration>(desc, index, durationSerializer, null)
            }
        }
        // Both bounds are required, and a missing one fails decoding instead of defaulting.
        if (start == null || end == null) throw k_2("Failed to deserialize DurationRange. start = $start end = $end")
        val range = RangeBuilders.rangeOf(start, end)
        composite.endStructure(desc)
        return range
    }

    override fun d(encoder: km.b_2, value: TimeRange<Duration>) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)

        composite.encodeSerializableElement<Duration>(desc, 0, durationSerializer, value.start)
        composite.encodeSerializableElement<Duration>(desc, 1, durationSerializer, value.end)

        composite.endStructure(desc)
    }
}
