/*
 * Passes TakeRelease step 1 to u4.f_2. Only if a non-null Instant comes back does it do the same
 * with step 0, then it invokes any returned function with ExitCase.Completed.
 */
package app.sessionflow

import java.util.concurrent.CancellationException
import kotlinx.datetime.Instant

class CancelWaiters<R : Any>(
    private val exception: CancellationException,
    private val state: SessionRunner<R>,
) {
    suspend fun run() {
        u4.f_2(TakeRelease(state, 1)).a() as Instant? ?: return
        val f = u4.f_2(TakeRelease(state, 0)).a() as (suspend (Any?) -> Unit)?
        f?.invoke(
            arrow.fx.coroutines.ExitCase.Completed,
        )
    }
}
