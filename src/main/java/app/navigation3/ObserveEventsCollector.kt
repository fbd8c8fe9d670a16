/*
 * Maps each effect from the reels view model to one navigation request on the sink. Opening a
 * template goes to the editor route with its id and click source. Opening the preview list builds
 * a query from the ids, the selected position and the category name. The remove-background action
 * goes to the media picker or to its intro. collect returns only when the effects flow completes
 * or its coroutine is cancelled.
 */
package app.navigation3

import android.net.Uri
import app.core3.Route
import app.navigation.EditorRoute
import app.photo.MediaPickerRoute
import app.photo.RemoveBgIntroRoute
import app.reel.sink.Sink
import app.reels2.TemplatePreviewRouteObject
import app.routing.withArguments as withQuery
import app.ui.OpenReels2
import app.ui.OpenRemoveBgWithFlag
import app.ui.OpenTemplate
import app.ui.ReelsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import java.net.URLEncoder
import java.util.UUID

// Turns the view model's effects into navigation requests sent to the sink.
class ObserveEventsCollector(private val source: ReelsViewModel, private val sink: Sink) {
    suspend fun collect() {
        // collectLatest cancels the handling of an effect if a newer one arrives while a sink call
        // is still suspended.
        source.effects.collectLatest { event ->
            when (event) {
                is OpenTemplate -> {
                    val templateIdStr = event.template.id.toString()
                    sink(NavigateToRoute(EditorRoute.buildRoute(templateIdStr, event.clickSource)))
                }
                is OpenReels2 -> {
                    val listOfId = event.ids.map(UUID::toString)
                    val index = event.ids.indexOf(event.selected).coerceAtMost(event.ids.lastIndex)
                    val categoryName = event.categoryName
                    // The ids become one JSON array, then are URL-encoded so that brackets, quotes
                    // and commas stay a single query value, e.g. ["a","b"] becomes
                    // %5B%22a%22%2C%22b%22%5D.
                    val ids = Json.Default.encodeToString(
                        ListSerializer(String.serializer()),
                        listOfId,
                    ).let {
                        URLEncoder.encode(it, "utf-8")
                    }
                    // The category name is encoded separately with Uri.encode, so spaces or
                    // ampersands in it cannot break the query.
                    val params = "?templates=$ids&selected_index=$index&categoryName=${Uri.encode(categoryName)}"
                    sink(NavigateToRoute(Route(TemplatePreviewRouteObject.withQuery(params).route)))
                }
                is OpenRemoveBgWithFlag -> {
                    if (event.isRemoveBgIntroShown) {
                        sink(NavigateToRoute(MediaPickerRoute))
                    } else {
                        sink(NavigateToRoute(RemoveBgIntroRoute))
                    }
                }
            }
        }
    }
}
