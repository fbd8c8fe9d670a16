package app.editor3

/**
 * The editor's store of the open story, which the editor's commands (Undo, Redo, Start, ChangeText,
 * ...) carry and act on; the layer commands reach it as a LayerController.
 */
interface EditorRepository
