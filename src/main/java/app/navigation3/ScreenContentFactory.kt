package app.navigation3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics.events2.Analytics
import app.context.StoragePermissions
import app.flow6.ProjectListScreens
import app.flow6.ProjectsViewModel
import app.reel.sink.Sink
import app.core.ComposeUtils
import app.settings.ProfileViewModel
import app.ui.ReelsViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.landetia.android.app.compose.components.LocalAnalyticsHandler
import com.landetia.android.app.compose.components.ReportOnLaunch

@OptIn(ExperimentalPermissionsApi::class)
object ScreenContentFactory {
    /**
     * All three contents share one signature so a tab can take any of them; isVisible drives the
     * launch reports.
     */
    val primaryContent:
        @Composable
        (DashboardItemState, Modifier, Sink, Boolean) -> Unit = { state, modifier, sink, isVisible ->
            val vm = hiltViewModel<ReelsViewModel>()
            ReportOnLaunch(isVisible) { Analytics.reelsTabShown(isVisible) }
            LaunchedEffect(Unit) {
                // Keyed on Unit, collection starts once when the content enters composition and is
                // cancelled when it leaves.
                ObserveEventsCollector(vm, sink).collect()
            }
            val uiState = vm.stateFlow.collectAsState()
            ComposeUtils.RenderStateContent(uiState.value, modifier, state.paddingState.value)
        }

    val dashboardContent:
        @Composable
        (DashboardItemState, Modifier, Sink, Boolean) -> Unit = { state, modifier, dashboardSink, isVisible ->
            val vm = hiltViewModel<ProjectsViewModel>()
            val pmsState = rememberMultiplePermissionsState(StoragePermissions.readMediaPermissions)
            LaunchedEffect(Unit) {
                // Keyed on Unit, this runs once per entry into composition.
                AssetList(vm, pmsState, dashboardSink)
            }
            val uiState = vm.state.collectAsState()
            val handler = LocalAnalyticsHandler.current
            LaunchedEffect(isVisible) {
                // Keyed on isVisible, this restarts on every visibility change. It receives the
                // state object, not a snapshot.
                DecodedFrame(isVisible, uiState, handler)
            }
            ProjectListScreens.renderProjects(uiState.value, modifier, state.paddingState.value)
        }
    val secondaryContent:
        @Composable
        (DashboardItemState, Modifier, Sink, Boolean) -> Unit = { state, modifier, sink, isVisible ->
            val vm = hiltViewModel<ProfileViewModel>()
            val uiState = vm.viewState.collectAsState()
            ReportOnLaunch(isVisible) { Analytics.profileTabShown(isVisible) }
            LaunchedEffect(vm) {
                // Keyed on vm, this restarts only if a different view model instance is returned.
                BannerFactory(vm, sink)
            }
            app.settings.showStateFlow(uiState.value, modifier, vm.eventSink, state.paddingState.value)
        }
}
