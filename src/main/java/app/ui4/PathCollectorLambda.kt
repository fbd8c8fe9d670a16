/*
 * Coroutine body that collects the repository's text source for path into stateHolder through a
 * mode-0 FlowCollectorSink, suspending while collection runs.
 */
package app.ui4

import kotlinx.coroutines.CoroutineScope
import runtime.MutableState2

class PathCollectorLambda(
    val stateHolder: MutableState2<Any?>,
    val holder: RepositoryHolder,
    val path: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = holder.repository.createTextSource(path)
        val collector = FlowCollectorSink(stateHolder, 0)
        flow.collect(collector)
    }
}
