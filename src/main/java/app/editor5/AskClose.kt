/*
 * Command wrapping an ExitDialogState; it holds data and defines no behaviour.
 */
package app.editor5

data class AskClose(val dialog: ExitDialogState) : EditCommand
