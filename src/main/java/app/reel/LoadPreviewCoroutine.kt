/*
 * Reads the reel by id from temporary storage. If none is found it resets the export; otherwise it
 * sends the first frame as the preview, then the loaded reel, and tracks that the export screen
 * was shown.
 */
package app.reel

import events.ReelsExportShown
import app.itemsource.Holder
import app.reel.sink.Sink
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun ReelViewModel.loadPreviewCoroutine(sink: Sink, action: LoadReel) {
    val reel = reelRepository.observeReel(action.id, Holder.Temporary).firstOrNull()
    if (reel == null) {
        sendEffect(ExportReset)
    } else {
        // The preview is sent first so the NotLoaded state can hold it before ReelLoadedEvent
        // carries it into ProcessingReelState; a reel with no frames gives an empty string.
        sink(UpdatePreviewEvent(reel.frames.firstOrNull()?.media?.value ?: ""))
        sink(ReelLoadedEvent(reel))
        analytics.track(ReelsExportShown)
    }
}
