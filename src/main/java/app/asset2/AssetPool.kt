package app.asset2

import app.analytics3.Identify
import app.asset3.AssetConfig
import app.asset3.AssetKey
import app.asset3.HandleInfo
import support.fromUuidKeyWithType
import app.types.AssetType as ValueType
import java.lang.ref.PhantomReference
import java.lang.ref.ReferenceQueue
import java.util.concurrent.ConcurrentLinkedQueue

/** Creates asset handles and queues a [DropEvent] once a handle has been garbage collected. */
class AssetPool(
    val type: ValueType,
    val allocator: Clock2,
    val cacheTemporal: Boolean,
) {
    /**
     * ConcurrentLinkedQueue lets one thread add while another drains, without locking.
     */
    val dropQueue = ConcurrentLinkedQueue<DropEvent>()
    val cleanupRegistry = Identify(2)

    fun allocate(id: AssetKey, isManaged: Boolean, uri: String?, loader: AssetConfig?): HandleInfo {
        // The per-call isManaged goes into isManaged; the pool-wide cacheTemporal goes into
        // isShared.
        val entry = HandleInfo(
            id = fromUuidKeyWithType(id, type),
            isManaged = isManaged,
            isShared = cacheTemporal,
            uri = uri,
            config = loader,
        )
        (cleanupRegistry.data as HashMap<PhantomReference<HandleInfo>, () -> Unit>)[
            PhantomReference(entry, cleanupRegistry.extra as ReferenceQueue<Any>)
        ] = DeferredAction(this, id, isManaged)
        // A phantom reference is only enqueued while it is strongly reachable. The registry map
        // keeps it and its action alive without holding the handle itself.
        return entry
    }
}
