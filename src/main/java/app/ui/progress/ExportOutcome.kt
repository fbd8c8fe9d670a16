package app.ui.progress

/** A remove-background item's progress state: LayerDone with its cut-out, or FailedState. */
interface ExportOutcome
