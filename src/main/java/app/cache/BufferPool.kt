package app.cache

import app.ids.IdSource
import resources.ResourceKey

/**
 * Renderer stand-in (no file holds it; a GL renderer is not rebuilt here): the render world's GPU
 * buffer pool, which RenderPlugin inserts as a resource and hands to [MeshCache]. It holds no
 * buffers, since GL has no host under Robolectric.
 */
class BufferPool : IdSource {
    override fun nextId(): Int = KEY.id

    override fun release() {}

    companion object {
        val KEY = ResourceKey(BufferPool::class.java)
    }
}
