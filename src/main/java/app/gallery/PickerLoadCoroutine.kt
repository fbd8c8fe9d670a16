/*
 * Opens a single picker by sending a SinglePicker with the given options to the model, then
 * collects the model's flow so each event reaches the callback.
 */
package app.gallery

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadPicker(
    model: GalleryViewModel,
    context: PickerContext,
    withCloseIcon: Boolean,
    closeOnSelect: Boolean,
    showUnsplash: Boolean,
    showVideo: Boolean,
    callback: (MediaPickResult?) -> Unit,
) {
    val message = SinglePicker(
        context = context,
        withCloseIcon = withCloseIcon,
        closeOnSelect = closeOnSelect,
        showUnsplash = showUnsplash,
        showVideo = showVideo,
    )
    // Sent before collecting, so the request goes out first; collect then suspends until the flow
    // ends.
    model.sink(message)
    model.flow
        .collect(PickerCollector(this, callback))
}
