/*
 * Asks the view model's browser manager to open a fixed terms URL, and ignores the sink.
 */
package app.paywall

import app.reel.sink.Sink

class OpenTermsLauncher(
    private val viewModel: PremiumPopUpViewModel,
) : suspend (Sink) -> Unit {
    override suspend fun invoke(sink: Sink) {
        viewModel.browserManager.open(
            "https://app.example/terms/?uuid=00000000-0000-0000-0000-000000000000"
        )
    }
}
