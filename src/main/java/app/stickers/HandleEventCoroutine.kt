/*
 * Turns a picked sticker into a prepared media file and then closes the picker. The sticker's GIF
 * is used if it has one, otherwise its PNG image, and the file is loaded through
 * prepareStickerMedia.
 */
package app.stickers

import app.files.image.ImageExtension
import app.functional.Left
import app.functional.Right
import app.logging.Logger2
import app.reel.sink.Sink
import app.datatypes.Uri2

suspend fun HandleEventCoroutine(
    sink: Sink,
    viewModel: StickersPickerViewModel,
    event: PickerEvent,
) {
    viewModel.send(PickerNoop)
    // The cast requires a PrepareSelectedMedia, which effectMapper guarantees; any other event
    // throws ClassCastException.
    val event = event as PrepareSelectedMedia
    val gif = event.media.firstGifFile()
    val (key, ext) =
        if (gif != null) {
            Uri2(gif) to ImageExtension.GIF
        } else {
            Uri2(event.media.image) to ImageExtension.PNG
        }
    when (val result =
        viewModel.prepareStickerMedia.loadResource(
            key.value,
            ext,
        )) {
        is Right -> {
            val uri = result.value.value
            // A sticker counts as animated only if its type is "animate" and it has a GIF; a GIF
            // on another type still goes out, flagged as not animated.
            val animated = event.media.type == "animate" && event.media.firstGifFile() != null
            viewModel.sendWithData(WithData(uri, event.category, animated))
            viewModel.send(PickerDismissed)
        }
        is Left -> {
            Logger2.log("StickersPickerVM", { "Failed to prepare selected media: ${result.value}" }, 1)
            // On failure, PickerDone follows PickerDismissed; success sends no PickerDone.
            viewModel.send(PickerDismissed)
            viewModel.send(PickerDone)
        }
    }
}
