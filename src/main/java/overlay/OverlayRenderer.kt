/*
 * Exposes an overlay camera as a sized iterable whose elements are only itself, taking its size
 * from the ComponentId in the companion's Config tag.
 */
package overlay

import app.ecs.EntityId
import app.wrap.ComponentId
import app.wrap.SizedIterable
import components.Config
import java.util.BitSet

class OverlayRenderer(
    val overlayCamera: EntityId,
    renderLayer: BitSet
) : SizedIterable {
    /**
     * The cast throws if TAG.value is not a ComponentId.
     */
    override fun size(): Int = (TAG.value as ComponentId).value

    override fun elements(): Iterable<OverlayRenderer> {
        return listOf(this)
    }

    companion object {
        val TAG = Config(OverlayRenderer::class.java)
    }
}
