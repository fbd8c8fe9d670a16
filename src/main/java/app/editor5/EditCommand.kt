package app.editor5

/** A command the editor's view model runs, such as [Undo], [Redo] or an update of the scene. */
interface EditCommand
