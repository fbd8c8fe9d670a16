package app.asset2

import app.asset3.AssetKey
import kotlinx.datetime.Instant as Timestamp2
import app.types.AssetType as ValueType

/** Queued by [DeferredAction] once an asset handle has been collected. */
data class DropEvent(
    @JvmField val id: AssetKey,
    @JvmField val isManaged: Boolean,
    @JvmField val timestamp: Timestamp2,
    @JvmField val type: ValueType,
)
