/*
 * Wraps another DialogHandler, keeps a live count of started minus ended dialogs, and uses the
 * default colour when a start call passes none. Once disabled, start and end calls return early
 * and never reach the delegate.
 */
package app.ui4

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

@Stable
class CountingDialogController(
    val delegate: DialogHandler,
    val defaultColor: Color?
) : DialogHandler {
    val openCount = mutableIntStateOf(0)
    val disabled = mutableStateOf(false)

    override fun onStart(id: String, color: Color?) {
        if (disabled.value) return
        openCount.intValue++
        delegate.onStart(id, color ?: defaultColor)
    }

    override fun onEnd(id: String) {
        if (disabled.value) return
        openCount.intValue--
        delegate.onEnd(id)
    }
}
