package reels

import app.commands.CoroutineMarker
import app.reel.sink.Sink
import kotlinx.coroutines.Deferred

/**
 * viewModel must be an EcsEffect; this returns once its loader finishes.
 */
internal suspend fun updateContent(scope: Sink, viewModel: ReelMarker) {
    // The effect's function of the app (a value set as effect, read as loader): its deferred is awaited.
    @Suppress("UNCHECKED_CAST")
    ((viewModel as EcsEffect).effect as suspend (CoroutineMarker) -> Deferred<*>)(viewModel.app).await()
}
