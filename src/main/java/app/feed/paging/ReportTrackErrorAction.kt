/*
 * Asks the music repository for a track in the category carried by a GenerateCategoryTrack intent,
 * then acts on the result.
 */
package app.feed.paging

import app.functional.Left
import app.functional.Right
import app.logging.Logger2
import app.reel.sink.Sink

internal class ReportTrackErrorAction(
    private val action: MusicPickerIntent,
    private val viewModel: MusicViewModel) : suspend (Sink) -> Unit {
    override suspend fun invoke(onEvent: Sink) {
        val result = viewModel.musicRepository
            .tracksFor((action as GenerateCategoryTrack).category)
        // Success selects with playbackEnabled = true; failure is only logged and emits no
        // event.
        if (result is Right) {
            onEvent.invoke(SelectTrack(result.value, playbackEnabled = true))
        }
        // Left and Right are checked separately, and the Left value goes into the log message
        // through string interpolation.
        if (result is Left) {
            Logger2.log("Error: ${result.value}", tag = "MusicPickerVM")
        }
    }
}
