package app.navigation3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.reel.sink.Sink
import app.settings.ProfileViewModel
import app.settings.SettingsState
import app.ui.templates.RenderStateContent
import app.ui.ReelsViewModel

// Built here: the templates and profile tabs' contents without their launch reports; the My projects
// tab's content and those reports (event names held nowhere) and the profile tab's event collector wait
// in ScreenContentFactoryRoles.kt (README).
object ScreenContentFactory {
    /**
     * All three contents share one signature so a tab can take any of them; isVisible drives the
     * launch reports.
     */
    val primaryContent:
        @Composable
        (DashboardItemState, Modifier, Sink, Boolean) -> Unit = { state, modifier, sink, isVisible ->
            val vm = hiltViewModel<ReelsViewModel>()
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
            app.settings.showStateFlow(uiState.value as SettingsState, modifier, vm.sink, state.paddingState.value)
        }
}
