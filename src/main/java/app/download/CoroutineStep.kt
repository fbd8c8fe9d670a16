/*
 * Gathers small suspend callbacks in one class: kind picks the branch, and first and second hold
 * whatever that branch needs. It is passed wherever a two-argument suspend function is expected.
 * Each branch casts its fields and arguments, so the constructor values must match the chosen
 * kind. Kind 0 forwards value into the collector held in second, and kind 2 emits a work state and
 * reports whether polling should go on.
 */
package app.download

import androidx.work.WorkInfo as WorkInfoSnapshot
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import java.io.Closeable

/**
 * Several small suspend steps sharing one class; [kind] selects the step. Kinds 1, 3, 4 and the
 * session fold (any other kind) stand in CoroutineStepRoles.kt, which is not built yet (README).
 */
@Suppress("UNCHECKED_CAST")
class CoroutineStep(
    private val kind: Int,
    private var first: Any? = null,
    private var second: Any? = null
) : suspend (Any?, Any?) -> Any? {
    override suspend operator fun invoke(
        value: Any?,
        other: Any?
    ): Any? {
        return when(kind) {
            0 -> {
                (second as FlowCollector<Any?>).emit(value)
                Unit
            }
            2 -> {
                val workInfo3 = other as WorkInfoSnapshot
                val state = value as FlowCollector<Any?>
                state.emit(workInfo3.state)
                // True while the work is still ENQUEUED, RUNNING or BLOCKED, and false once it is
                // SUCCEEDED, FAILED or CANCELLED, so callers can use the result as a keep-going
                // condition.
                !workInfo3.state.isFinished
            }
            5 -> {
                val ds = value as AutoCloseable
                // Kind 5 closes on the dispatcher held in second and kind 6 on the one in first,
                // which keeps a blocking close off the caller's thread.
                withContext(second as CoroutineDispatcher) {
                    ds.close()
                }
                Unit
            }
            6 -> {
                val ds = value as Closeable
                withContext(first as CoroutineDispatcher) {
                    ds.close()
                }
                Unit
            }
            // Kinds 7 to 9 differ only in wiring: 7 calls first with second, 8 calls second with
            // other, and 9 calls second with value.
            7 -> {
                val a = first as suspend (Any?) -> Any?
                a.invoke(second)
                Unit
            }
            8 -> {
                val a = second as suspend (Any?) -> Any?
                a.invoke(other)
                Unit
            }
            9 -> {
                val b = second as suspend (Any?) -> Any?
                b(value)
                Unit
            }
            // Kinds 1, 3, 4 and the session fold (CoroutineStepRoles.kt).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
