package app.exitdialog

import app.android.Logger2
import app.ids.IdSource
import app.world.World

class WorldRenderer(val world: World)
    :
    IdSource
{
    companion object
    {
        val LOG = Logger2(WorldRenderer::class.java)
    }
    val priority = LOG.level
    // Holds nothing of its own, so release has no work to do.
    override fun release() { }
    override fun nextId() = priority
}
