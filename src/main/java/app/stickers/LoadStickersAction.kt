/*
 * Loads the sticker catalog once and passes the categories to the sink, or passes a RetryAction on
 * any failure.
 */
package app.stickers

import app.functional.Left
import app.functional.Right
import app.reel.sink.Sink
import kotlinx.coroutines.delay
import stickers2.MediaFailure

suspend fun LoadStickersAction(
    sink: Sink,
    viewModel: StickersPickerViewModel,
) {
    when (val result = viewModel.getStickersByCategoryUseCase.loadStickers()) {
        is Right -> sink(OnContentLoaded(result.value))
        is Left -> {
            // A MediaFailure waits one second before the retry; any other failure retries at once.
            when (result.value) {
                is MediaFailure -> delay(1000)
                else -> {}
            }
            sink(RetryAction())
        }
    }
}
