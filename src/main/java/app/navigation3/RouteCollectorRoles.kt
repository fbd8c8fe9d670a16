package app.navigation3

import androidx.compose.runtime.snapshotFlow
import app.flow6.OpenReelsProject
import app.reels2.MediaPickerDestination
import app.reels2.ReelIdLambda
import app.routing.buildArguments
import app.routing.routeWithArguments
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull

// RouteCollector.kt's collectRoutes, the branch not built yet (README), verbatim: opening a reels
// project (MediaPickerDestination, buildArguments, routeWithArguments are held nowhere; ReelIdLambda
// is another version's).
private fun collectRoutesRest() {
        when (it) {
            is OpenReelsProject -> {
                if (!permissions.isAllGranted) {
                    permissions.launchRequest()
                    snapshotFlow { permissions.isAllGranted }.filter { it }.firstOrNull()
                }
                val route = routeWithArguments(MediaPickerDestination, buildArguments(ReelIdLambda(it.id, 0)))
                sink(NavigateToRoute(route))
            }
        }
}
