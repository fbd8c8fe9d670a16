package app.layers

import app.datatypes.Resolution
import app.ids.IdSource
import app.transition.TransitionLoaderFactory

/**
 * The scene's view port as the layer builders fit their meshes against it: the scene's size
 * ([viewport]), which the scene's view-port plug-in (app.viewport.ResolutionPlugin) puts into its world.
 */
class ViewportResource(val viewport: Resolution) : IdSource {
    override fun nextId(): Int = LOG.id

    override fun release() {}

    companion object {
        @JvmField
        val LOG = TransitionLoaderFactory(ViewportResource::class.java)
    }
}
