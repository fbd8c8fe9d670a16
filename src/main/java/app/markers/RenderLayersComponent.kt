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

class RenderLayersComponent(val bitSet: BitSet) : SizedIterable {

    companion object {
        val componentType = GenericComponent(RenderLayersComponent::class.java)

        /**
         * Wraps the given BitSet in a component.
         */
        @JvmStatic
        fun of(value: BitSet) = RenderLayersComponent(value)

        /**
         * Compares two BitSets for equality.
         */
        @JvmStatic
        fun bitSetsEqual(bitSet: BitSet, other: BitSet): Boolean =
            bitSet == other

        @JvmStatic
        fun hashOf(bitSet: BitSet) = bitSet.hashCode()

        @JvmStatic
        fun describe(bitSet: BitSet) = "RenderLayers(bitSet=$bitSet)"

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

    /**
     * Every instance reports the same type id, however many bits are set.
     */
    override fun size(): Int = (componentType.componentId as ComponentId).id

    override fun elements(): Iterable<*> = ListBuilder.of(this) as Iterable<*>

    override fun toString(): String = describe(bitSet)

    /**
     * Hash follows the BitSet contents, so changing the wrapped BitSet after using this as a key
     * changes its hash.
     */
    override fun hashCode() = hashOf(bitSet)

    override fun equals(other: Any?) =
        other is RenderLayersComponent && bitSet == other.bitSet
}
