/*
 * Turns each pointer gesture into scale, rotate and pan callbacks, then calls onFinished once that
 * gesture ends.
 */
package app.editor.render

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope
import app.event.key.MoveAction
import app.event.key.ScaleAction

/** Runs a [DataFlowCollector] for every gesture. */
internal class DataFlowRunner(
    private val onFinished: () -> Unit,
    private val onScaleUpdate: (ScaleAction) -> Unit,
    private val onRotateUpdate: (Float) -> Unit,
    private val onPanUpdate: (MoveAction) -> Unit,
) {
    suspend fun run(data: PointerInputScope) {
        val collector = DataFlowCollector(
            onFinished = onFinished,
            transformSource = onScaleUpdate,
            onRotateUpdate = onRotateUpdate,
            onPanUpdate = onPanUpdate,
        )
        // The collector is built once and reused for every gesture the loop waits for.
        data.awaitEachGesture {
            with(collector) { collect() }
        }
    }
}
