/*
 * ReelsEventCollector turns events from the reels projects screen into navigation calls on its
 * NavHostController. It reads the context and category arguments of its back stack entry to build
 * the route that opens a reel.
 */
package app.reels2

import common.RouteExtensions
import picker.PickerDestination
import picker.PickerGraph
import picker.PickerItemType
import picker.PickerMode
import queries.QueryLambda
import reelsprojects.OpenExport
import reelsprojects.OpenPicker
import reelsprojects.OpenReel
import reelsprojects.ReelsProjectsEvent
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry

// The reels projects' branch (mode 1) of ReelsEventCollector, whose events, picker routes and query
// helpers are not built yet (README). ReelsEventCollector.kt keeps the reels maker's branch (mode 0).
internal class ReelsEventCollector(
    private val navigator: NavHostController,
    private val backStackEntry: NavBackStackEntry,
    private val mode: Int,
) {
    suspend fun emit(value: Any?) {
        // The when statement has only an else branch, so every mode casts value to
        // ReelsProjectsEvent; any other event type throws ClassCastException.
        when (mode) {
            else -> when (val event = value as ReelsProjectsEvent) {
                OpenPicker -> navigator.r(PickerGraph.route)
                is OpenReel -> {
                    // If context is missing, origin is null; if categoryName is missing, it
                    // becomes an empty string.
                    val context = backStackEntry.b()
                        ?.getString("context")
                        ?.let { ReelsContext.fromValue(it) }
                    val origin: ReelOrigin? = when (context) {
                        null -> null
                        ReelsContext.Main -> ReelOrigin.Main
                        ReelsContext.MyProjects -> ReelOrigin.MyProjects
                    }

                    val reelId = event.reelId
                    val categoryName = backStackEntry.b()?.getString("categoryName")
                        ?: ""

                    // The query is built from the reel id, origin and category, and is then
                    // attached to ReelDestination.
                    val query = RouteExtensions.buildQuery(QueryLambda(reelId, origin, categoryName, 3))
                    val reelDestination = RouteExtensions.withArguments(ReelDestination, query)

                    navigator.o(
                        reelDestination.route,
                        null,
                    )
                }
                is OpenExport -> {
                    val itemTypes = listOf(PickerItemType.Template)
                    val id = event.id
                    val pickerMode = PickerMode.Export
                    // The export picker offers only template items and is keyed by the event's id.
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
