package steps

import kotlinx.coroutines.CoroutineScope

/** The scope a task's body runs in (tasks.task): its steps run one after another, each to its end. */
class StepScope(scope: CoroutineScope) : CoroutineScope by scope {
    suspend fun step(block: suspend () -> Unit) = block()
}
