package app.ui4

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.debounce
import kotlin.time.Duration

/** Resets the counter once it has stopped changing for the debounce timeout. */
class DebouncedCollector(
    private val debounceTimeout: Duration,
    private val flowState: MutableIntState
) {
    suspend fun collect() {
        // snapshotFlow skips equal values, so after the reset to 0 the next emission comes only
        // from a new tap.
        snapshotFlow { flowState.intValue }
            .debounce(debounceTimeout)
            .collect { flowState.intValue = 0 }
    }
}
