package app.email

import app.reel.sink.Sink

internal class EmailLoadCoroutine(private val viewModel: CheckEmailViewModel) {
    suspend operator fun invoke(sink: Sink) {
        // Opens the email app without sending any action to the sink.
        viewModel.emailManager.openEmailApp()
    }
}
