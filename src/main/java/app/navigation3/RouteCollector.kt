/*
 * Sends a navigation action for each projects view-model event. A story project opens the editor
 * route and a reels project opens the reels route, each only after every permission is granted.
 * The home event selects the home page. collectLatest cancels a pending permission wait when a
 * newer event arrives, so only the latest choice opens.
 */
package app.navigation3

import androidx.compose.runtime.snapshotFlow
import app.core3.Route
import app.flow6.OpenHome
import app.flow6.OpenReelsProject
import app.flow6.OpenStoryProject
import app.flow6.ProjectsViewModel
import app.navigation.EditorRoute
import app.navigation.Page
import app.navigation.ProjectContext
import app.permission.PermissionRequestState
import app.reel.sink.Sink
import app.reels2.ReelIdLambda
import app.reels2.ReelsRoute
import app.routing.argumentsOf
import app.routing.withArguments
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull

/**
 * Opens the projects chosen in [viewModel]; missing permissions are requested first.
 */
internal suspend fun collectRoutes(
    viewModel: ProjectsViewModel,
    permissions: PermissionRequestState,
    sink: Sink,
) {

    viewModel.latestEvents.collectLatest {
        when (it) {
            is OpenStoryProject -> {
                if (!permissions.isAllGranted) {
                    permissions.launchRequest()
                    // Suspends until the permission state reads granted; the result is discarded,
                    // because only the wait matters.
                    snapshotFlow { permissions.isAllGranted }.filter { it }.firstOrNull()
                }
                val route = EditorRoute.buildRoute(templateId = it.id.toString(), context = ProjectContext.MyProjects)
                sink(NavigateToRoute(route))
            }
            is OpenReelsProject -> {
                if (!permissions.isAllGranted) {
                    permissions.launchRequest()
                    snapshotFlow { permissions.isAllGranted }.filter { it }.firstOrNull()
                }
                // The reel id goes into the reels route arguments with 0 as the second value, and
                // the built route string is wrapped in a Route.
                val route = Route(ReelsRoute.withArguments(argumentsOf(ReelIdLambda(it.id, 0))).route)
                sink(NavigateToRoute(route))
            }
            is OpenHome -> sink(NavigatePage(Page.Home))
        }
    }
}
