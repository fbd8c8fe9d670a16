package app.playback

import app.reel.sink.Sink

/** Handles [CloseTrim] by sending [StartTrimAction] to the screen. */
internal class TrimCollector(
    private val owner: TrimViewModel
) {
    suspend operator fun invoke(sink: Sink) {
        // Sink is unused; the start action goes through the owner.
        owner.sendEffect(StartTrimAction)
    }
}
