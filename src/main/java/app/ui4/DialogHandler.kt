package app.ui4

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.graphics.Color

// The dialog host's handler, as its callers use it (DialogHost, CountingDialogController,
// ScreenEventCollector): a screen opens its overlay under an id, with an optional colour, and closes it.

/** Opens and closes the overlays shown over the screens. */
interface DialogHandler {
    fun onStart(id: String, color: Color?)
    fun onEnd(id: String)
}

/** DialogHost's state: the overlays open now, by id, with their colours. */
class DialogStateHolderImpl : DialogHandler {
    val open = mutableStateMapOf<String, Color?>()

    override fun onStart(id: String, color: Color?) {
        open[id] = color
    }

    override fun onEnd(id: String) {
        open.remove(id)
    }
}
