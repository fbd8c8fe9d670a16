package app.export

import app.reel.sink.Sink

/**
 * Creates the first [ExportState] for a [Sink] from the template id of the view model.
 */
internal class InitialStateFactory(
    private val viewModel: ExportViewModel,
) : (Sink) -> ExportState {
    /**
     * templateId is read on every call, not captured when the factory is built.
     */
    override fun invoke(sink: Sink): ExportState = PreparingState(viewModel.templateId, sink)
}
