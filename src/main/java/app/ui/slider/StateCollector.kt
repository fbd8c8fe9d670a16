package app.ui.slider

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter

/**
 * Reports the value held in [floatState] through [onValueChange] whenever
 * [valueState] turns false, using [collect] so every change is processed
 * before the next emission is allowed through.
 */
class StateCollector(private val valueState: State<Boolean>, private val onValueChange: (Float) -> Unit, private val floatState: MutableFloatState) {
    /** Suspends until the owning scope is cancelled. */
    suspend fun collect(scope: CoroutineScope) {
        // snapshotFlow emits the initial value and then only distinct changes. So onValueChange
        // fires once at launch while the flag starts false, then once per true-to-false change.
        snapshotFlow { valueState.value }.filter { !it }.collect { onValueChange(floatState.floatValue) }
    }
}
