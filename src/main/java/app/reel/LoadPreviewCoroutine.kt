package app.reel

import app.analytics.events.ReelExportStarted
import app.assets.MediaUri
import app.itemsource.Holder
import app.reel.sink.Sink
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun ReelViewModel.loadPreviewCoroutine(sink: Sink, action: LoadReelAction) {
    val reel = reelRepository.observeReel(action.reelId, Holder.Temporary).firstOrNull()
    // A reel that is not found resets the export instead of loading it.
    if (reel == null) {
        emit(ExportReset)
    } else {
        // The preview goes out before ReelLoadedEvent, so the not-loaded state stores it and
        // carries it into processing.
        sink(UpdatePreviewEvent(MediaUri.previewOf(reel.frames.firstOrNull()?.media)))
        sink(ReelLoadedEvent(reel))
        analytics.track(ReelExportStarted)
    }
}
