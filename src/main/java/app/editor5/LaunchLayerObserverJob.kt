/*
 * When invoked with a scope, launches a coroutine that collects the repository's state and skips
 * consecutive equal values. Each value goes to collector kind 0, which dispatches a selection or
 * clear-selection effect. The Job is stored in the view model's mediaJob.
 */
package app.editor5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import app.flow.SuspendFlow

class LaunchLayerObserverJob(
    private val job: EditorViewModel2,
    private val editorIntent: EditCommand,
    private val onChange: EffectDispatcher
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        job.mediaJob = scope.launch {
            // The cast throws ClassCastException unless the intent is a ListenSelectedStateEvent.
            val app = (editorIntent as ListenSelectedStateEvent).app
            SuspendFlow(app.state, 4)
                .distinctUntilChanged()
                .flowOn(Dispatchers.Default)
                .collect(LayerEventCollector(onChange, 0))
        }
    }
}
