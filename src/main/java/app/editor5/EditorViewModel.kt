package app.editor5

import O.a1_2
import T.X_2
import T.l0_2
import T.s_2
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

/**
 * Holds the current [PageIndexResult] and drives [sequencer] when a new one
 * is set or the current one is cleared.
 */
class EditorViewModel(
    val coroutineScope: CoroutineScope,
    density: Density,
) {
    val state: l0_2<PageIndexResult?> = s_2.I(null, X_2.O)

    val sequencer =
        a1_2(
            density,
            kotlinx.coroutines.future.b_2(this, 28),
        )

    fun runTransition() {
        coroutineScope.launch {
            sequencer.hide()
            // Cleared only after sequencer.hide() returns, so the state stays set while it runs.
            state.value = null
        }
    }

    /**
     * Publishes the state first, then waits 30 ms before calling show on the sequencer.
     */
    fun updateState(state: PageIndexResult) {
        this.state.value = state
        coroutineScope.launch {
            delay(30.milliseconds)
            sequencer.show()
        }
    }
}
