package app.editor5

/**
 * A command made from the editor's screen state when it runs: [mapper] turns the state into the
 * command to run (the exit dialog's save or leave, app.textedit.ContentMapper 15 and 16).
 */
data class PendingPickRemember2(val mapper: (Any?) -> Any?) : EditCommand
