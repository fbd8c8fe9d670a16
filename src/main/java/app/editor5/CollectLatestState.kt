/*
 * Starts a three-request render burst on every task emission, cancelling any unfinished burst when
 * a newer emission arrives.
 */
package app.editor5

import kotlin.time.Duration
import kotlinx.coroutines.flow.collectLatest

suspend fun collectLatestState(command: EditCommand, interval: Duration) {
    (command as RunRendererLoadingAction)
        .tasks
        .collectLatest { repeatRenderCalls(command, interval) }
}
