/*
 * Starts two coroutines in the receiver scope, and both read the view model as
 * ListenUpdatesAction. One passes app events to debounceHandler once 100 ms go by with no newer
 * event. The other passes output values to distinctHandler and skips a value whose selection id
 * equals the previous one.
 */
package reels

import app.reel.sink.Sink
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
internal fun CoroutineScope.launchJobs(viewModel: ReelMarker, scope: Sink) {

    launch {
        val app = viewModel as ListenUpdatesAction
        val flow = app.app.events
        val debouncedEvents = flow.debounce(100.milliseconds)

        // collectLatest cancels a handler that is still running when a newer value arrives.
        debouncedEvents.collectLatest(debounceHandler(scope))
    }

    launch {

        val app = viewModel as ListenUpdatesAction
        val output = app.app.output
        val distinctOutput = output.distinctUntilChanged { old, new ->
            LayerValueFunction.idEquality(old, new) as Boolean
        }

        distinctOutput.collectLatest(distinctHandler(scope))
    }
}
