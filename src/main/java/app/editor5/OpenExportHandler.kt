package app.editor5

import app.coroutine.ValueHolder
import app.datatypes.MediaScene
import app.timer.DefaultTimerController
import app.timer.PlayFrames
import app.undo.DefaultUndoRedoState
import app.undo.UndoRedoBox

/**
 * Undo: take the most recent scene off the back stack (if any), push the
 * current scene onto the forward stack, apply the resulting scene, send a
 * [PlayFrames] command to the preview timer and dispatch [SceneChanged].
 *
 * Returns null without doing anything when there is no history or when
 * [canUndo] is false.
 */
internal suspend fun openExportHandler(
    value: ValueHolder,
    action: EditCommand,
    host: EditorViewModel2,
    dispatcher: EffectDispatcher
): Unit? {
    val undoRedoState = value.value as UndoRedoBox? ?: return null
    if (!undoRedoState.canUndo) return null


    var state = undoRedoState.state
    val backStack = state.backStack
    // lastOrNull covers an empty back stack: the state is then left unchanged.
    val previous = backStack.lastOrNull()
    if(previous!=null){
        // Moves the current state onto the forward stack so a later redo can restore it.
        state=DefaultUndoRedoState(
            previous,
            backStack.removeAt(backStack.size - 1),
            state.forwardStack.add(state.state)
        )
    }
    undoRedoState.state = state
    val scene = undoRedoState.current as MediaScene

    (action as Undo).ecsAppInterface.clearLayers(scene)
    // With no preview timer, no command is sent but SceneChanged still goes out.
    val timer = host.previewJobRef.get()
    if (timer != null) {
        val controller = timer as DefaultTimerController
        val command = PlayFrames(3)
        // Retry until the timer's command queue accepts the command.
        while (!controller.commands.offer(command)) {
            // Spins without suspending, so while the queue is full this coroutine holds its
            // thread.
            Thread.yield()
        }
    }

    // canUndo and canRedo are read after the swap, so they describe the new stacks.
    dispatcher(
        SceneChanged(
            scene,
            undoRedoState.canUndo,
            undoRedoState.canRedo
        )
    )
    return Unit
}
