package app.photo

import app.flow.NavigatorCollector
import app.gallery.GalleryViewModel
import app.gallery.PickerContext
import app.gallery.PickerEvent
import w3.I_2

suspend fun collectRemoveBg(
    viewModel: GalleryViewModel,
    navigator: I_2,
) {
    // Sent first, because collect below suspends for as long as collection runs.
    viewModel.eventSink().invoke(PickerEvent(PickerContext.RemoveBg, true))
    viewModel.stateHolder.collect(NavigatorCollector(navigator, 1))
}
