package app.editor5

import app.coroutine.ValueHolder
import app.datatypes.MediaScene
import app.undo.DefaultUndoRedoState
import app.undo.UndoRedoBox

/**
 * Applies a scene update ([action]) to the history held by [value].
 *
 * Nothing happens when there is no history or when the new scene has the
 * same layers, attachments and resolution as the current one. Otherwise the
 * current state is pushed onto the back stack, the forward stack is cleared
 * and [SceneChanged] is dispatched.
 */
internal suspend fun applyHistoryChange(
    value: ValueHolder,
    action: EditCommand,
    dispatcher: EffectDispatcher
) {
    val history = value.value as UndoRedoBox? ?: return
    // These casts throw if current is not a MediaScene or action is not UpdateScene.
    val previous = history.current as MediaScene
    val updated = action as UpdateScene
    // Only layers, attachments and resolution count, so other scene differences add no undo step.
    if (previous.layers == updated.scene.layers &&
        previous.attachments == updated.scene.attachments &&
        previous.resolution == updated.scene.resolution
    ) return

    val state = history.state
    // Any redo branch is discarded once a new edit is recorded.
    history.state = DefaultUndoRedoState(
        updated.scene,
        state.backStack.add(state.state),
        state.forwardStack.clear()
    )
    dispatcher(SceneChanged(history.current as MediaScene, history.canUndo, history.canRedo))
}
