package app.mesh

import app.asset3.AssetHandle
import config.Config
import app.event4.RenderHandleProvider
import app.wrap.SizedIterable

data class MeshHandle(override val handle: AssetHandle) : SizedIterable, RenderHandleProvider {
    /**
     * The size comes from the config's component id, not from the asset.
     */
    override val size = LOG.componentId.value

    override fun asIterable(): Iterable<SizedIterable> = listOf(this)

    companion object {
        val LOG = Config(MeshHandle::class.java)
    }
}
