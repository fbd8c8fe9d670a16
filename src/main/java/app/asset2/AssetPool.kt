package app.asset2

import app.analytics3.Identify
import app.asset3.AssetConfig
import app.asset3.AssetKey
import app.asset3.HandleInfo
import app.keys.fromUuidKeyWithType
import app.typing.ValueType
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
        // The per-call isManaged goes into cacheTemporal; the pool-wide cacheTemporal goes into
        // ownerActive.
        val entry = HandleInfo(
            id = fromUuidKeyWithType(id, type),
            cacheTemporal = isManaged,
            ownerActive = cacheTemporal,
            encoding = uri,
            data = loader,
        )
        (cleanupRegistry.cleanups as HashMap<PhantomReference<HandleInfo>, () -> Unit>)[
            PhantomReference(entry, cleanupRegistry.extra as ReferenceQueue<Any>)
        ] = DeferredAction(this, id, isManaged)
        // A phantom reference is only enqueued while it is strongly reachable. The registry map
        // keeps it and its action alive without holding the handle itself.
        return entry
    }
}
