package app.navigation3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics.events2.Analytics
import app.context.StoragePermissions
import app.flow6.renderProjects
import app.flow6.ProjectsViewModel
import app.reel.sink.Sink
import app.core.ComposeUtils
import app.settings.ProfileViewModel
import app.ui.ReelsViewModel
import app.support.rememberPermissionRequestState
import com.landetia.android.app.compose.components.LocalAnalyticsHandler
import com.landetia.android.app.compose.components.ReportOnLaunch

// ScreenContentFactory's lines not built yet (README), verbatim: the My projects tab's content (ProjectsViewModel is out;
// DecodedFrame, the tab-shown report, is reportProjectsShown). Mended in place: AssetList is collectRoutes (RouteCollector.kt,
// the same shape), accompanist's permissions state the project's PermissionRequestState.
object ScreenContentFactory {
    val dashboardContent:
        @Composable
        (DashboardItemState, Modifier, Sink, Boolean) -> Unit = { state, modifier, dashboardSink, isVisible ->
            val vm = hiltViewModel<ProjectsViewModel>()
            val pmsState = rememberPermissionRequestState(StoragePermissions.readMediaPermissions) {}
            LaunchedEffect(Unit) {
                // Keyed on Unit, this runs once per entry into composition.
                collectRoutes(vm, pmsState, dashboardSink)
            }
            val uiState = vm.state.collectAsState()
            val handler = LocalAnalyticsHandler.current
            LaunchedEffect(isVisible) {
                // Keyed on isVisible, this restarts on every visibility change. It receives the
                // state object, not a snapshot.
                reportProjectsShown(isVisible, uiState, handler)
            }
            renderProjects(uiState.value, modifier, state.paddingState.value)
        }
}
