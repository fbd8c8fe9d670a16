/*
 * Picks a CoroutineDispatcher by index. d calls container.c with r_2 built from one of a_2, b_2,
 * c_2 or d_2 together with Executor::class.java, then wraps the returned Executor with
 * asCoroutineDispatcher. The companion holds one shared instance for each index from 0 to 4.
 */
package app.compose

import A2.m_2
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import N7.a_2
import N7.b_2
import N7.c_2
import N7.d_2
import O7.e_2
import O7.r_2

class ExecutorProvider(
    val index: Int
) : e_2<CoroutineDispatcher> {
    companion object {
        val unqualifiedExecutorProvider = ExecutorProvider(0)
        val blockingExecutorProvider = ExecutorProvider(1)
        val ioExecutorProvider = ExecutorProvider(2)
        val backgroundExecutorProvider = ExecutorProvider(3)
        val defaultExecutorProvider = ExecutorProvider(4)
    }

    override fun d(container: m_2): CoroutineDispatcher {
        // Index 1 uses a_2, 2 uses c_2 and 3 uses b_2. Index 0, index 4 and any other index use
        // d_2, so unqualifiedExecutorProvider and defaultExecutorProvider resolve alike.
        return when (index) {
            1 -> container
                .c<Executor>(r_2(a_2::class.java, Executor::class.java))
                .asCoroutineDispatcher()
            2 -> container
                .c<Executor>(r_2(c_2::class.java, Executor::class.java))
                .asCoroutineDispatcher()
            3 -> container
                .c<Executor>(r_2(b_2::class.java, Executor::class.java))
                .asCoroutineDispatcher()
            else -> container
                .c<Executor>(r_2(d_2::class.java, Executor::class.java))
                .asCoroutineDispatcher()
        }
    }

}
