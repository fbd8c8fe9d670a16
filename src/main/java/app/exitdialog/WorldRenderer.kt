/*
 * Wraps a World as an IdSource whose nextId always returns one id, taken from its class key.
 */
package app.exitdialog

import resources.ResourceKey
import app.ids.IdSource
import app.ecs.World

class WorldRenderer(val world: World)
    :
    IdSource
{
    companion object
    {
        val LOG = ResourceKey(WorldRenderer::class.java)
    }
    val priority = LOG.id
    override fun release() { }
    override fun nextId() = priority
}
