package app.media9

import app.editor3.EditorRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The mode of AppEventHandler that is not built yet (README): mode 0, a Float handed to the
// repository's setValue, which no file holds. Its other modes are built in AppEventHandler.kt.
class AppEventHandler(
    private val scope: CoroutineScope,
    private val repository: EditorRepository,
    private val mode: Int,
) :  (Any?) -> Unit {
    override fun invoke( event: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 accepts only a Float.
                val value = event as Float
                scope.launch { repository.setValue(value) }
            }
        }
    }
}
