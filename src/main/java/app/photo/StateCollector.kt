/*
 * Passes each intro view-model event to handleMessage, cancelling any unfinished handling once a
 * newer event arrives.
 */
package app.photo

import kotlinx.coroutines.flow.collectLatest
import paywall.ui.RemoveBackgroundIntroViewModel
import androidx.navigation.NavHostController

suspend fun collectState(
    viewModel: RemoveBackgroundIntroViewModel,
    navigator: NavHostController,
) {
    viewModel.events.collectLatest { handleMessage(it, navigator) }
}
