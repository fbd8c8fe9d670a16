package app.photo

import kotlinx.coroutines.flow.collectLatest
import paywall.ui.RemoveBackgroundIntroViewModel
import w3.I_2

suspend fun collectState(
    viewModel: RemoveBackgroundIntroViewModel,
    navigator: I_2,
) {
    // collectLatest cancels an unfinished handleMessage when a newer event arrives.
    viewModel.events.collectLatest { handleMessage(it, navigator) }
}
