package app.flow

import app.gallery.DataEvent
import app.gallery.GalleryEvent
import app.gallery.GalleryEventDismiss
import app.photo.NavigationLambda
import app.photo.RemoveBgEditorRoute
import kotlinx.coroutines.flow.FlowCollector
import w3.I_2

/**
 * The media picker's results on the app's navigation; [kind] 1 (the one the first commit calls,
 * app.photo.collectRemoveBg) is the remove-background picker's: the picked photo opens the editor in
 * place of the remove-background screens, a dismissal goes back.
 */
class NavigatorCollector(private val navigator: I_2, private val kind: Int) : FlowCollector<GalleryEvent> {
    override suspend fun emit(value: GalleryEvent) {
        if (kind != 1) throw NoWhenBranchMatchedException()
        when (value) {
            is DataEvent -> {
                // A single pick: its first item's uri; an empty pick changes nothing.
                val uri = value.data.firstOrNull()?.first?.value ?: return
                navigator.navigate(RemoveBgEditorRoute.routeForUri(uri).route, NavigationLambda.POP_UP_TO_SECONDARY)
            }
            GalleryEventDismiss -> navigator.popBackStack()
        }
    }
}
