package app.render

import app.ecs.Bitset
import java.util.BitSet

/**
 * A resource that assigns the bit index of each new render layer.
 */
class LayerIdAllocator : RenderLayerProvider {
    // Last index handed out; the first allocated index is 1.
    var nextIndex: UInt = 0u

    /**
     * Allocates the next available bit index.
     */
    fun allocateBit(): Bitset {
        // Incrementing before use means index 0 is never handed out, and the first call sets bit
        // 1.
        nextIndex += 1u
        val bitSet = BitSet()
        bitSet.set(nextIndex.toInt())
        return Bitset(bitSet)
    }

    override fun nextId(): Int = RenderLayerProvider.KEY.id

    override fun release() {
    }
}
