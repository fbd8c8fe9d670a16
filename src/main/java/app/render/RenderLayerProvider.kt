package app.render

import app.ids.IdSource
import resources.ResourceKey

/** The world resource that hands out render layer bits ([LayerIdAllocator]), stored under [KEY]. */
interface RenderLayerProvider : IdSource {
    companion object {
        val KEY = ResourceKey(RenderLayerProvider::class.java)
    }
}
