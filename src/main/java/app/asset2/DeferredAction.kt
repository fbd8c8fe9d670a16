package app.asset2

import app.asset3.AssetKey
import kotlinx.datetime.toKotlinInstant
import java.time.Instant

/**
 * Kind picks the branch in invoke, and target and payload are cast for that kind. A mismatch
 * throws ClassCastException when invoked, not when constructed.
 */
class DeferredAction(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
    @JvmField val flag: Boolean,
) : () -> Unit {
    /** Queues a drop event for [id] in [pool]. */
    constructor(pool: AssetPool, id: AssetKey, isManaged: Boolean) : this(0, pool, id, isManaged)

    override fun invoke() {
        when (kind) {
            0 -> {
                val pool = target as AssetPool
                // The timestamp is taken when the action runs, not when the handle was allocated.
                pool.dropQueue.add(
                    DropEvent(
                        payload as AssetKey,
                        flag,
                        Instant.now().toKotlinInstant(),
                        pool.type,
                    ),
                )
            }
        }
    }
}
