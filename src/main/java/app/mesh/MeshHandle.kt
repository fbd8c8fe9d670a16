/*
 * Wraps an asset handle as a render handle provider and a sized iterable containing only itself,
 * with size taken from LOG's componentId.
 */
package app.mesh

import app.asset3.AssetHandle
import app.event4.RenderHandleProvider
import app.wrap.SizedIterable
import glview.ClassTypeHolder

data class MeshHandle(private val handle: AssetHandle) : SizedIterable, RenderHandleProvider {
    override fun getHandle(): AssetHandle = handle

    override fun size() = LOG.componentId.value

    override fun elements(): Iterable<SizedIterable> = listOf(this)

    companion object {
        val LOG = ClassTypeHolder(MeshHandle::class.java)
    }
}
