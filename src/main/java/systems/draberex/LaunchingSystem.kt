package systems.draberex

import app.coroutines.EffectContext
import app.coroutines2.SystemScope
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

    fun launchTask(block: suspend SystemScope.() -> Unit): Job {
        return context.scope.launch {
            // The block's receiver is the system's SystemScope, not the launched coroutine's
            // scope.
            this@LaunchingSystem.context.block()
        }
    }
}
