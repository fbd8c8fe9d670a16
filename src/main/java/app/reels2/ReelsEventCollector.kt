package app.reels2

import common.RouteExtensions
import java.net.URLEncoder
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import picker.PickerDestination
import picker.PickerGraph
import picker.PickerItemType
import picker.PickerMode
import queries.QueryLambda
import reelsprojects.OpenExport
import reelsprojects.OpenPicker
import reelsprojects.OpenReel
import reelsprojects.ReelsProjectsEvent
import reelstemplates.NavigateBack
import reelstemplates.OpenTemplate
import reelstemplates.ReelsMakerEvent
import w3.I_2
import w3.l_2

internal class ReelsEventCollector(
    private val navigator: I_2,
    private val backStackEntry: l_2,
    private val mode: Int,
) : FlowCollector<Any?> {

    // Mode 0 handles reels-maker events, any other mode handles reels-projects events.
    override suspend fun emit(value: Any?) {
        // The mode must match the flow's event type: a value of the other type, or null, makes the
        // cast throw.
        when (mode) {
            0 -> when (val event = value as ReelsMakerEvent) {
                NavigateBack -> navigator.s()
                is OpenTemplate -> {
                    val template = event.template
                    val timeFrames = template.segments.map { it.duration }

                    // Without the argument or the arguments bundle, an empty category name is
                    // sent, so the query always ends with categoryName=.
                    val categoryName = backStackEntry.b()?.getString("categoryName")
                        ?: ""

                    // The durations are JSON-encoded, then URL-encoded, so the list travels as one
                    // query value: whole durations 3 and 5 give [3,5], sent as %5B3%2C5%5D.
                    val encodedTimeFrames = URLEncoder.encode(
                        Json.encodeToString(timeFrames),
                        "utf-8",
                    )

                    val query = "?template_id=" + template.id +
                        "&time_frames=" + encodedTimeFrames +
                        "&categoryName=" + categoryName
                    val reelsMakerDestination = RouteExtensions.append(ReelsMakerDestination, query)
                    navigator.o(
                        reelsMakerDestination.route,
                        null,
                    )
                }
            }
            else -> when (val event = value as ReelsProjectsEvent) {
                OpenPicker -> navigator.r(PickerGraph.route)
                is OpenReel -> {
                    val context = backStackEntry.b()
                        ?.getString("context")
                        ?.let { ReelsContext.fromValue(it) }
                    // This when has no else branch, so each new ReelsContext value needs a mapping
                    // here; a missing context gives a null origin.
                    val origin: ReelOrigin? = when (context) {
                        null -> null
                        ReelsContext.Main -> ReelOrigin.Main
                        ReelsContext.MyProjects -> ReelOrigin.MyProjects
                    }

                    val reelId = event.reelId
                    val categoryName = backStackEntry.b()?.getString("categoryName")
                        ?: ""

                    val query = RouteExtensions.buildQuery(QueryLambda(reelId, origin, categoryName, 3))
                    val reelDestination = RouteExtensions.withArguments(ReelDestination, query)

                    navigator.o(
                        reelDestination.route,
                        null,
                    )
                }
                is OpenExport -> {
                    // The export picker is limited to templates and keyed by the event's id.
                    val itemTypes = listOf(PickerItemType.Template)
                    val id = event.id
                    val pickerMode = PickerMode.Export
                    val reelsDestination = PickerDestination.build(pickerMode, itemTypes, id)
                    navigator.o(
                        reelsDestination.route,
                        null,
                    )
                }
            }
        }
    }
}
