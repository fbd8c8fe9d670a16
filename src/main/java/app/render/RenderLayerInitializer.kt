/*
 * Sets the layer allocator's counter to the highest bit index found across all queried Bitsets, so
 * allocateBit continues past layers that already exist.
 */
package app.render

import app.coroutines.EffectContext
import app.ecs.Bitset
import app.ecs.query
import systems.draberex.ClickListener

/**
 * System that ensures [LayerIdAllocator] starts next bit at the next available index.
 */
object RenderLayerInitializer : ClickListener {
    override fun update(context: EffectContext) {
        val key = RenderLayerProvider.KEY
        val resource = context.getResource(key)
            ?: throw IllegalStateException("No such resource: ${key.type}")
        val allocator = resource as? LayerIdAllocator
        if (allocator != null) {
            val highestIndex =
                context
                    .query(Bitset) { it }
                    .map { layers -> layers.highestIndex() }
                    .maxOrNull()
            // An empty query gives 0u, so the first allocated bit is 1; a highest index of 4 makes
            // the next allocated bit 5.
            allocator.nextIndex = highestIndex ?: 0u
        }
    }
}
