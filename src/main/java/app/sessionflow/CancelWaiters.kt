package app.sessionflow

import java.util.concurrent.CancellationException

class CancelWaiters<R : Any>(
    private val exception: CancellationException,
    private val state: SessionRunner<R>,
) {
    suspend fun run() {
        // Only when a deadline was pending does this go on to take and run the release.
        u4.f_2(TakeRelease(state, 1)).a() as am.o_2? ?: return
        val f = u4.f_2(TakeRelease(state, 0)).a() as (suspend (Any?) -> Unit)?
        f?.invoke(
            r4.b_2,
        )
    }
}
