package reels

import app.reel.sink.Sink

/**
 * viewModel must be an EcsEffect; this returns once its loader finishes.
 */
internal suspend fun updateContent(scope: Sink, viewModel: ReelMarker) {
    (viewModel as EcsEffect).loader(viewModel.app).await()
}
