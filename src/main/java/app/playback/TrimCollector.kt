package app.playback

import app.reel.sink.Sink

/** Handles [EMPTY] by dispatching [StartTrimAction] to the store. */
internal class TrimCollector(
    private val owner: TrimViewModel
) {
    suspend operator fun invoke(sink: Sink) {
        // Sink is unused; the start action goes through the owner.
        owner.dispatch(StartTrimAction)
    }
}
