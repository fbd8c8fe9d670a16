/*
 * Pairs the current state with its undo and redo stacks; each flag is true when its stack is
 * non-empty.
 */
package app.undo

import options.ItemList2

data class DefaultUndoRedoState<S>(
    val state: S,
    val backStack: ItemList2<S>,
    val forwardStack: ItemList2<S>
) {
    val canUndo: Boolean = !backStack.isEmpty()
    val canRedo: Boolean = !forwardStack.isEmpty()
}
