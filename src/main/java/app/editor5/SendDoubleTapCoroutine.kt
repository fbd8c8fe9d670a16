/*
 * Suspends while sending any EditorEvent, not only double taps, to viewModel.events.
 */
package app.editor5

suspend fun sendDoubleTapCoroutine(viewModel: EditorViewModel2, event: EditorEvent) = viewModel.events.send(event)
