/*
 * Sends ClearDecoderStateContinuation to the view model; the sink is unused.
 */
package app.export

import app.reel.sink.Sink

internal suspend fun notify(
    viewModel: ExportViewModel,
    sink: Sink,
) = with(viewModel) {
    handleEvent(ClearDecoderStateContinuation)
}
