/*
 * Forwards the sticker picker's view model events to a caller callback.
 */
package sticker

import kotlinx.coroutines.flow.collectLatest
import app.stickers.StickersPickerViewModel

suspend fun stickerCollectLatest(viewModel: StickersPickerViewModel, onEvent: (Any?) -> Unit) {
    // collectLatest cancels the handler still running for an earlier event once a newer event
    // arrives, so only the most recent event is guaranteed to finish handling. The call suspends
    // for as long as the events flow keeps emitting.
    viewModel.events.collectLatest(BuildTemplatesState(onEvent))
}
