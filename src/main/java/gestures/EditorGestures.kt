package gestures

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import app.editor.render.DataFlowRunner
import app.editor.render.parallelPairJob
import app.event.key.MoveAction
import app.event.key.ScaleAction

/**
 * The editor canvas's gestures (reels/EditorScreenContent's canvas and the story editor's): a pinch, a turn (radians)
 * and a drag on the canvas ([DataFlowRunner], [onFinished] once the fingers are up), and its taps ([parallelPairJob]).
 */
fun Modifier.editorGestures(
    onScale: (ScaleAction) -> Unit,
    onRotate: (Float) -> Unit,
    onPan: (MoveAction) -> Unit,
    onTap: (Offset) -> Unit,
    onDoubleTap: (Offset) -> Unit,
    onFinished: () -> Unit,
): Modifier = pointerInput(onScale, onRotate, onPan, onFinished) { DataFlowRunner(onFinished, onScale, onRotate, onPan).run(this) }
    .pointerInput(onDoubleTap, onTap) { parallelPairJob(onDoubleTap, onTap) }
