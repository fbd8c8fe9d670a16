package app.reel

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.q_2

class ItemContentLambda(
    private val kind: Int,
    private val callback: (Any?) -> Unit
) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(item: Any, composer: Composer, changed: Int) {
        when (kind) {
            // With kind 0 the item must be a CompletionState (the reel export's footer): saving, retry
            // (which reports RetryClicked), or the completed reel's actions, which forward their events.
            0 -> when ((item as CompletionState)) {
                CompletionState.Processing -> {
                    q_2.h(0, composer)
                }

                CompletionState.Failed -> q_2.g(
                    { callback(RetryClicked) },
                    composer,
                    0
                )

                else -> q_2.f({ event: ReelEvent -> callback(event) }, composer, 0)
            }

            // The other kinds are not built yet: ItemContentLambdaRoles.kt (README).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
