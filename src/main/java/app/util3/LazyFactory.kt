package app.util3

import app.sessionflow.SessionRunner
import arrow.fx.coroutines.resource

/**
 * The lazy initialiser SessionRunner builds its [SessionRunner.request] with (kind 6, the only one
 * called): the shared resource's lease as a Resource. Each use acquires through runSession (the
 * first holder allocates the shared value, later ones get the same) and gives it back through
 * dispatchAction with how the use ended.
 */
class LazyFactory(private val runner: SessionRunner<*>, private val kind: Int) : () -> arrow.fx.coroutines.Resource<Any?> {
    override fun invoke(): arrow.fx.coroutines.Resource<Any?> = resource({ runner.runSession() }, { _, exitCase -> runner.dispatchAction(exitCase) })
}
