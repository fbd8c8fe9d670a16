package app.ui.progress

/** The outcome of one layer's background removal: LayerComplete or LayerFailure. */
interface LayerResult
