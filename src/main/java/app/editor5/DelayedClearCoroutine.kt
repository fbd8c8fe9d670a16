/*
 * Suspends for 100 ms, then clears the view model's state by setting it to null.
 */
package app.editor5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

/**
 * Clears [EditorViewModel.state] after a short delay.
 */
internal class DelayedClearCoroutine(
    private val viewModel: EditorViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
                // If the calling coroutine is cancelled during this delay, the state stays
                // unchanged.
                delay(100.milliseconds)
                viewModel.state.value = null
            }
}
