/*
 * Saves the finished reel to persistent storage and sends ExportStateMarker only after the save
 * returns.
 */
package app.reel

import app.itemsource.Holder
import app.reel.sink.Sink

internal suspend fun ReelViewModel.persistReelCoroutine(sink: Sink, action: NavigateDone) {
    reelRepository.saveReel(action.reel, Holder.Persistent)
    sendEffect(ExportStateMarker)
}
