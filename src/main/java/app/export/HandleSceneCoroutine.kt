/*
 * Passes the effect's notification to the view model; the sink is unused.
 */
package app.export

import app.reel.sink.Sink

internal suspend fun handleScene(
    effect: NotifyEvent,
    viewModel: ExportViewModel,
    sink: Sink,
) = with(viewModel) {
    handleNotification(effect.notification)
}
