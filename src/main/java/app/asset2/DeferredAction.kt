/*
 * Bundles three no-argument callbacks in one function object, chosen by kind, with target, payload
 * and flag as their inputs. Kind 0 adds a DropEvent to an AssetPool's drop queue, stamped with the
 * current time and the pool's type. Kinds 1 and 2 wrap the answer of an AnswerWithText or an
 * ImageAnswer in Answer and send it to a Sink, as Unselect when flag is true and as Select
 * otherwise. AssetPool.allocate builds kind 0 through the secondary constructor.
 */
package app.asset2

import app.asset3.AssetKey
import app.category.Answer
import app.category.AnswerWithText
import app.category.ImageAnswer
import app.processing.Select
import app.processing.Unselect
import app.reel.sink.Sink
import kotlinx.datetime.toKotlinInstant
import java.time.Instant

class DeferredAction(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
    @JvmField val flag: Boolean,
) : () -> Unit {
    /** Queues a drop event for [id] in [pool]. */
    constructor(pool: AssetPool, id: AssetKey, isManaged: Boolean) : this(0, pool, id, isManaged)

    override fun invoke() {
        // Any other kind does nothing.
        when (kind) {
            0 -> {
                // The casts throw if target and payload do not match the kind.
                val pool = target as AssetPool
                pool.dropQueue.add(
                    DropEvent(
                        payload as AssetKey,
                        flag,
                        Instant.now().toKotlinInstant(),
                        pool.type,
                    ),
                )
            }

            1 -> {
                val sink = target as Sink
                val answer = payload as AnswerWithText
                if (flag) {
                    sink(Unselect(Answer(answer.answer)))
                } else {
                    sink(Select(Answer(answer.answer)))
                }
            }

            2 -> {
                val sink = target as Sink
                val answer = payload as ImageAnswer
                if (flag) {
                    sink(Unselect(Answer(answer.answer)))
                } else {
                    sink(Select(Answer(answer.answer)))
                }
            }
        }
    }
}
