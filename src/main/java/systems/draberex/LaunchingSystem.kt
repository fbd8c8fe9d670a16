package systems.draberex

import app.coroutines.EffectContext
import app.coroutines2.DelegatingEntityStore
import app.coroutines2.SystemScope
import app.coroutines2.invokeSystemFunction
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class LaunchingSystem(
    val context: SystemScope
) : ClickListener {

    /**
     * Final so subclasses put their per-frame logic in run.
     */
    final override fun update(context: EffectContext) {
        run(context)
    }

    abstract fun run(context: EffectContext)

    fun launchTask(block: suspend (DelegatingEntityStore) -> Unit): Job {
        return context.scope.launch {
            // The block gets the stage's entity store, as invokeSystem hands it to a system's task.
            invokeSystemFunction(this@LaunchingSystem.context) { block(this as DelegatingEntityStore) }
        }
    }
}
