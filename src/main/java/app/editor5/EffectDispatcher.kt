package app.editor5

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Mode 0 launches the given command, any other mode forwards the given event.
class EffectDispatcher(
    private val viewModel: EditorViewModel2,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 throws ClassCastException for anything but an EditCommand. Each call
                // launches a separate coroutine tied to viewModelScope.
                val effect = p1 as EditCommand
                viewModel.viewModelScope.launch {
                    sendFlowCoroutine(viewModel, effect)
                }
            }
            else -> viewModel.sendEvent(p1 as EditorEvent)
        }
    }
}
