package app.editor.render

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import app.event.key.MoveAction
import app.event.key.ScaleAction
import app.gesture.animateFling

/**
 * Feeds the transforms of one gesture to the given callbacks and reports when the gesture is over.
 */
internal class DataFlowCollector(
    private val onFinished: () -> Unit,
    private val transformSource: (ScaleAction) -> Unit,
    private val onRotateUpdate: (Float) -> Unit,
    private val onPanUpdate: (MoveAction) -> Unit,
) {
    /**
     * This runs once per gesture. onFinished is called only after animateFling returns.
     */
    suspend fun AwaitPointerEventScope.collect() {
        val transform = ViewportTransformAction(transformSource, onRotateUpdate, onPanUpdate)
        animateFling(transform)
        onFinished()
    }
}
