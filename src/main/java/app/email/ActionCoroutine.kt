/*
 * When invoked, sends the LeaveScreen effect through the view model.
 */
package app.email

import app.reel.sink.Sink

internal class ActionCoroutine(private val viewModel: CheckEmailViewModel) {
    suspend operator fun invoke(sink: Sink) {
        viewModel.runEffect(LeaveScreen)
    }
}
