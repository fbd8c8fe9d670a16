package app.ui4

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

class StateHolder(
    val scope: CoroutineScope,
    density: Density
) {
    val measureController: SheetState = O.a1_2(
        density
    ) {
        // Once the sheet is hidden its state is cleared; every change is allowed.
        if (it == SheetValue.Hidden) scope.launch { ResetStateCoroutine(this@StateHolder).run() }
        true
    }

    fun setState(state: Any) {
        // The state changes at once. show() runs 30 ms later and is skipped if scope is cancelled
        // first.
        this.state.value = state
        scope.launch() {
            kotlinx.coroutines.delay(30.milliseconds)
            measureController.show()
        }
    }

    val state = mutableStateOf<Any?>(null)
}
