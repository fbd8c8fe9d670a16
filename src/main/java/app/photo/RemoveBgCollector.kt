/*
 * Sends the gallery a SinglePicker request in the RemoveBg context, then hands every gallery flow
 * emission to a NavigatorCollector until cancelled.
 */
package app.photo

import app.flow.NavigatorCollector
import app.gallery.GalleryViewModel
import app.gallery.PickerContext
import app.gallery.SinglePicker
import androidx.navigation.NavHostController

suspend fun collectRemoveBg(
    viewModel: GalleryViewModel,
    navigator: NavHostController,
) {
    viewModel.sink(SinglePicker(PickerContext.RemoveBg, true))
    viewModel.flow.collect(NavigatorCollector(navigator, 1))
}
