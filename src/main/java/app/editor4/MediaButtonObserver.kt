/*
 * Sends a single-item picker request tagged with the media-button context to the gallery store,
 * then waits for the first state emission.
 */
package app.editor4

import app.gallery.GalleryViewModel
import app.gallery.PickerContext
import app.gallery.SinglePicker
import app.reel.sink.StoreEventSink
import kotlinx.coroutines.flow.first

class MediaButtonObserver(private val controller: GalleryViewModel) {
    suspend fun observe() {
        (controller.sink as StoreEventSink).invoke(SinglePicker(PickerContext.MediaButton))
        controller.stateFlow().first()
    }
}
