package app.navigation3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.context.StoragePermissions
import app.flow6.ProjectsViewModel
import app.flow6.renderProjects
import app.permission.PermissionResultHandler
import app.reel.sink.Sink
import app.settings.ProfileViewModel
import app.settings.SettingsState
import app.settings.settingsCollector
import app.ui4.LocalSystemUiProvider
import app.ui4.MessageNotifier
import app.ui4.rememberDialogController
import app.support.rememberPermissionRequestState
import app.ui.templates.RenderStateContent
import app.ui.ReelsViewModel
import com.landetia.android.app.compose.components.LocalAnalyticsHandler
import com.landetia.android.app.compose.components.ReportOnLaunch
import events.ExportViewModel as SettingsShown
import events.MainScreenShown

// Built here: the templates and profile tabs' contents and their launch reports (the router's "main
// screen shown" and "settings shown", sent each time the tab becomes the shown page: the pager
// composes the pages beside it too), and the profile tab's event collector (the settings' sign-in and
// subscription signals to routes), and the My projects tab's content with its report (the first loaded
// project count while the tab is shown) and its route collector.
object ScreenContentFactory {
    /**
     * All three contents share one signature so a tab can take any of them; isVisible drives the
     * launch reports.
     */
    val primaryContent:
        @Composable
        (DashboardItemState, Modifier, Sink, Boolean) -> Unit = { state, modifier, sink, isVisible ->
            val vm = hiltViewModel<ReelsViewModel>()
            if (isVisible) ReportOnLaunch(isVisible) { MainScreenShown }
            LaunchedEffect(Unit) {
                // Keyed on Unit, collection starts once when the content enters composition and is
                // cancelled when it leaves.
                ObserveEventsCollector(vm, sink).collect()
            }
            val uiState = vm.state.collectAsState()
            RenderStateContent(uiState.value, modifier, state.paddingState.value)
        }

    val secondaryContent:
        @Composable
        (DashboardItemState, Modifier, Sink, Boolean) -> Unit = { state, modifier, sink, isVisible ->
            val vm = hiltViewModel<ProfileViewModel>()
            val uiState = vm.stateFlow().collectAsState()
            if (isVisible) ReportOnLaunch(isVisible) { SettingsShown }
            LaunchedEffect(vm) {
                // Keyed on vm, this restarts only if a different view model instance is returned.
                collectEvents(vm, sink)
            }
            // The settings' commands (a restore's or log out's overlay, its messages) on the system UI's notifier.
            val notifier = LocalSystemUiProvider.LocalSystemUi.current as MessageNotifier
            val dialogs = rememberDialogController()
            LaunchedEffect(vm, block = notifier.settingsCollector(vm.commands, dialogs))
            app.settings.showStateFlow(uiState.value as SettingsState, modifier, vm.sink, state.paddingState.value)
        }

    val dashboardContent:
        @Composable
        (DashboardItemState, Modifier, Sink, Boolean) -> Unit = { state, modifier, dashboardSink, isVisible ->
            val vm = hiltViewModel<ProjectsViewModel>()
            val pmsState = rememberPermissionRequestState(StoragePermissions.readMediaPermissions, PermissionResultHandler)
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
