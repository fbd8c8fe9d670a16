package app.markers

import app.ecs.ComponentType
import app.wrap.ComponentId
import app.wrap.SizedIterable
import app.wrap.TypedScope
import java.util.BitSet

class RenderLayersComponent(val bitSet: BitSet) : SizedIterable {

    /** The component type is the companion itself, as the queries name it (`query(Bitset)`). */
    companion object : ComponentType<RenderLayersComponent>(RenderLayersComponent::class.java) {
        val componentType: TypedScope get() = this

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
    }

    /**
     * Every instance reports the same type id, however many bits are set.
     */
    override fun size(): Int = (componentType.componentId as ComponentId).value

    override fun elements(): Iterable<*> = listOf(this)

    /** The highest layer bit set; 0 when none is (the allocator never hands out bit 0). */
    fun highestIndex(): UInt = (bitSet.length() - 1).coerceAtLeast(0).toUInt()

    override fun toString(): String = describe(bitSet)

    /**
     * Hash follows the BitSet contents, so changing the wrapped BitSet after using this as a key
     * changes its hash.
     */
    override fun hashCode() = hashOf(bitSet)

    override fun equals(other: Any?) =
        other is RenderLayersComponent && bitSet == other.bitSet
}
