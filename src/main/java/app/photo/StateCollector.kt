package app.photo

import app.paywall.PaywallViewModel
import kotlinx.coroutines.flow.collectLatest
import w3.I_2

suspend fun collectState(
    viewModel: PaywallViewModel,
    navigator: I_2,
) {
    // collectLatest cancels an unfinished handleMessage when a newer event arrives.
    viewModel.obtain.collectLatest { handleMessage(it, navigator) }
}
