/*
 * When invoked with a scope, launches a coroutine that collects non-null values from the
 * repository's events. Each value goes to collector kind 1, which dispatches it as a placeholder
 * replacement. The launched Job is stored in the view model's exportJob.
 */
package app.editor5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import app.flow9.SharedFlowAdapter

class LaunchFilterObserverJob(
    private val job: EditorViewModel2,
    private val editorIntent: EditCommand,
    private val onChange: EffectDispatcher
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        job.exportJob = scope.launch {
            // The cast throws ClassCastException unless the intent is a ListenCoverTap.
            val app = (editorIntent as ListenCoverTap).app
            // flowOn moves the adapter and the null filter onto Dispatchers.Default, while
            // collection stays in the launched coroutine's context.
            SharedFlowAdapter(app.events, 1)
                .filterNotNull()
                .flowOn(Dispatchers.Default)
                .collect(LayerEventCollector(onChange, 1))
        }
    }
}
