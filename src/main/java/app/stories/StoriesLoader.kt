/*
 * Collects a snapshot flow of the reader over the scope cell with the kind-0 collector, which
 * starts or stops the input session. The finally block stops the session once collection ends,
 * including when the coroutine is cancelled.
 */
package app.stories

import kotlinx.coroutines.CoroutineScope
import readers.StateReader
import state.SnapshotFlows
import state.ValueCell
import textfield.FieldController
import textinput.InputOptions
import textinput.InputService

class StoriesLoader(
    val viewModel: EditorState,
    val scope: ValueCell,
    val repository: InputService,
    val keyHolder: FieldController,
    val messages: InputOptions
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        try {
            SnapshotFlows.observe(StateReader(scope, 2)).collect(StateCollector(viewModel, repository, keyHolder, messages, 0))
        } finally {
            EditorSessions.stop(viewModel)
        }
    }
}
