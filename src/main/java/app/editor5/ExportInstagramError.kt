package app.editor5

/** The command the exit dialog's mappers give when no story is loaded: nothing to save or leave. */
data object ExportInstagramError : EditCommand
