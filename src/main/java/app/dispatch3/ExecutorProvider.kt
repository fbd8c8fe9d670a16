package app.dispatch3

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * A [ComponentFactory] that provides executor-backed [CoroutineDispatcher] instances.
 *
 * Each instance is tagged with a [kind] that selects which qualified [Executor] is
 * looked up in the container and wrapped as a dispatcher.
 *
 * @see CoroutineDispatcher
 * @see ComponentFactory
 * @see Executor
 */
class ExecutorProvider(
    @JvmField val kind: Int,
) : ComponentFactory<CoroutineDispatcher> {

    /**
     * Kinds 0 to 3 each select their own qualified Executor; any other kind takes the else branch,
     * which uses the same qualifier as kind 0.
     */
    override fun create(container: ComponentContainer): CoroutineDispatcher =
        when (kind) {
            // The `else` branch repeats this lookup, so kind 0 and any out-of-range kind resolve
            // the same Executor.
            0 -> container.get(Qualified.qualified(N7.d_2::class.java, Executor::class.java))
                .asCoroutineDispatcher()
            1 -> container.get(Qualified.qualified(N7.a_2::class.java, Executor::class.java))
                .asCoroutineDispatcher()
            2 -> container.get(Qualified.qualified(N7.c_2::class.java, Executor::class.java))
                .asCoroutineDispatcher()
            3 -> container.get(Qualified.qualified(N7.b_2::class.java, Executor::class.java))
                .asCoroutineDispatcher()
            else -> container.get(Qualified.qualified(N7.d_2::class.java, Executor::class.java))
                .asCoroutineDispatcher()
        }

    companion object {
        @JvmField
        val BLOCKING_EXECUTOR = ExecutorProvider(0)

        @JvmField
        val BACKGROUND_EXECUTOR = ExecutorProvider(1)

        @JvmField
        val LIGHTWEIGHT_EXECUTOR = ExecutorProvider(2)

        @JvmField
        val UI_EXECUTOR = ExecutorProvider(3)

        /**
         * Kind 4 has no branch of its own, so this resolves the same Executor as
         * BLOCKING_EXECUTOR.
         */
        @JvmField
        val DEFAULT_EXECUTOR = ExecutorProvider(4)
    }
}
