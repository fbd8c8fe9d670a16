package app.undo

/**
 * The editor's edit history as its view model holds it: the current scene with the scenes an undo
 * and a redo go back to. Each edit, undo or redo puts a new [DefaultUndoRedoState] in [state].
 */
class UndoRedoBox {
    lateinit var state: DefaultUndoRedoState<Any?>

    val current: Any? get() = state.state
    val canUndo: Boolean get() = state.canUndo
    val canRedo: Boolean get() = state.canRedo
}
