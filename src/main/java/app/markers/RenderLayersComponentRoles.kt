package app.markers

import app.collections.MappedSequence
import app.collections.SequenceIterable
import app.collections.SequenceOps
import app.collections.StreamSequence
import app.textedit.ContentMapper
import app.util.ListBuilder
import app.wrap.ComponentId
import app.wrap.SizedIterable
import java.util.BitSet
import java.util.stream.IntStream

// RenderLayersComponent's compiled-form iterable of set bits, which no file calls. Not built: it
// waits on app.collections' MappedSequence, StreamSequence and SequenceIterable, which no file
// defines.
object RenderLayersComponentRoles {
        /**
         * Iterates over the set bits of the given BitSet, mapped through a [ContentMapper].
         */
        @JvmStatic
        fun toIterable(bitSet: BitSet): SequenceIterable {
            val stream: IntStream = bitSet.stream()
            // Only indices of set bits are streamed, so an empty BitSet gives an empty iterable;
            // each index then passes through the mapper.
            val mapped: MappedSequence = SequenceOps.map(StreamSequence(stream, 3), ContentMapper(11))
            return SequenceIterable(mapped)
        }
}
