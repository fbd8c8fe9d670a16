package app.service

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.compose3.ComposeIconHolder
import app.dradelix.ScreenEventCollector
import app.requests.Request
import app.ui4.LocalSystemUiProvider
import app.ui4.MessageNotifier
import app.ui4.rememberDialogController
import kotlinx.coroutines.launch

/**
 * The app's services as MainActivity's content joins them (ContentLambda2 kind 2, beside the
 * navigation host): it asks the activity for the services view model (FeatureFactory's 9, through
 * the activity's view-model factory), so the service router runs while the activity lives. It runs
 * the services' calls on the navigation (the survey opener's route), shows their progress on the
 * dialog host's overlay (ScreenEventCollector kind 1) and their messages on the system UI's
 * notifier.
 */
@Composable
fun ServiceEffects(navController: NavHostController) {
    val viewModel: ServiceViewModel = viewModel()
    val dialogs = rememberDialogController()
    val notifier = LocalSystemUiProvider.LocalSystemUi.current as MessageNotifier
    LaunchedEffect(viewModel) {
        launch { viewModel.state.collect(ScreenEventCollector(dialogs, 1)) }
        launch {
            viewModel.events.collect { request ->
                notifier.showMessage(ComposeIconHolder.Offline) { it.getString((request as Request).message.resId) }
            }
        }
        viewModel.calls.collect { call -> call.result.complete(call.block(navController)) }
    }
}
