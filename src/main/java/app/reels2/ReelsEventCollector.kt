package app.reels2

import android.net.Uri
import java.net.URLEncoder
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.routing.withSuffix
import reelstemplates.NavigateBack
import reelstemplates.OpenTemplate
import reelstemplates.ReelsMakerEvent
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry

internal class ReelsEventCollector(
    private val navigator: NavHostController,
    private val backStackEntry: NavBackStackEntry,
    private val mode: Int,
) : FlowCollector<Any?> {

    // Mode 0 handles reels-maker events, any other mode handles reels-projects events.
    override suspend fun emit(value: Any?) {
        // The mode must match the flow's event type: a value of the other type, or null, makes the
        // cast throw.
        when (mode) {
            0 -> when (val event = value as ReelsMakerEvent) {
                NavigateBack -> navigator.popBackStack()
                is OpenTemplate -> {
                    val template = event.template
                    val timeFrames = template.frames.map { it.duration.inWholeMilliseconds }

                    // Without the argument or the arguments bundle, an empty category name is
                    // sent, so the query always ends with categoryName=.
                    val categoryName = backStackEntry.arguments?.getString("categoryName")
                        ?: ""

                    // The durations are JSON-encoded, then URL-encoded, so the list travels as one
                    // query value in milliseconds, as the media picker reads it: frames of 3 s and
                    // 5 s give [3000,5000], sent as %5B3000%2C5000%5D.
                    val encodedTimeFrames = URLEncoder.encode(
                        Json.encodeToString(timeFrames),
                        "utf-8",
                    )

                    val query = "?template_id=" + template.id +
                        "&time_frames=" + encodedTimeFrames +
                        "&categoryName=" + Uri.encode(categoryName)
                    val reelsMakerDestination = MediaPickerRouteObject.withSuffix(query)
                    navigator.navigate(
                        reelsMakerDestination.route,
                        null,
                    )
                }
            }
            // The reels projects' events (mode 1) are not built yet: ReelsEventCollectorRoles.kt (README).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
