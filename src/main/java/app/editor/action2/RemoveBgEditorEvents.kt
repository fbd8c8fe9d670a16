package app.editor.action2

/** Back in the remove-background editor: the editor closes (ExitEditor). */
data object EditorBackClicked : ExportState

/** Done in the remove-background editor: editing finishes (FinishEditing). */
data object EditorDoneClicked : ExportState

/** Retry the photo's analysis after it failed. */
data object RetryAnalysis : ExportState

/** Leave the editor. */
data object ExitEditor : ExportAction

/** Finish editing with the current scene. */
data object FinishEditing : ExportAction
