/*
 * Suspends while sending one edit command to viewModel.commands.
 */
package app.editor5

suspend fun sendFlowCoroutine(viewModel: EditorViewModel2, command: EditCommand) = viewModel.commands.send(command)
