package app.asset2

import app.asset3.AssetKey
import app.gallery.BooleanDispatchJob
import app.media.MediaLoader
import app.state.ValueState
import kotlinx.datetime.Instant as Timestamp2
import kotlinx.datetime.toKotlinInstant
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The kinds of the merged DeferredAction that are not built (build/left-out.txt, README): the media loader
// launch (3: app.media.MediaLoader, which no file defines; BooleanDispatchJob, listed) and the state-gated call
// (else: no file defines app.state.ValueState). DeferredAction.kt keeps kinds 0, 1 and 2.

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
    /** Launches a [BooleanDispatchJob] for [loader] in [scope]. */
    constructor(scope: CoroutineScope, flag: Boolean, loader: MediaLoader) : this(3, scope, loader, flag)

    override fun invoke() {
        when (kind) {

            3 -> {
                val scope = target as CoroutineScope
                val loader = payload as MediaLoader
                scope.launch(block = BooleanDispatchJob(flag, loader, null))
            }

            else -> {
                // Any kind other than 0 to 3 lands here. Target runs only when the state holds
                // true and flag is false. A non-Boolean value throws.
                if ((payload as ValueState<*>).value as Boolean && !flag) {
                    (target as () -> Any?).invoke()
                }
            }
        }
    }
}
