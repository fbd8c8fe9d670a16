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

// The kinds of the merged DeferredAction that are not built yet (build/left-out.txt, README): the media
// loader launch (3: app.media.MediaLoader, held nowhere; BooleanDispatchJob, listed) and the state-gated
// call (else: app.state.ValueState, held nowhere). DeferredAction.kt keeps kind 0, the asset pool's drop
// event, and (session 47) the answer select/unselect kinds 1 and 2 (the answer's id is app.category.Answer
// of its `answer`, as the questionnaire's pages send it; Sink is not generic).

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
