/*
 * Presents a PlayerLayer as a sized iterable of itself, taking its size from the companion
 * component's id value.
 */
package app.coroutines6

import app.markers.GenericComponent
import app.wrap.ComponentId
import app.wrap.SizedIterable
import collect.iterableOf
import engine.SpriteScene

class PlayerLayer(
    private val player: SpriteScene,
) : SizedIterable {

    /**
     * The cast throws ClassCastException if the id is not a ComponentId.
     */
    override val size: Int = (LOGGER.id as ComponentId).value

    override fun elements(): Iterable<*> = iterableOf(this)

    private companion object {
        val LOGGER = GenericComponent(PlayerLayer::class.java)
    }
}
