/*
 * Forwards taps and double taps to the callbacks. Because a double-tap handler is set, onTap fires
 * only after the double-tap timeout.
 */
package app.editor.render

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.parallelPairJob(
    onDoubleTap: (Offset) -> Unit,
    onTap: (Offset) -> Unit,
) {
    detectTapGestures(
        onDoubleTap = { onDoubleTap(it) },
        onTap = { onTap(it) },
    )
}
