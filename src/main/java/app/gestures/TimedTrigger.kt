package app.gestures

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration

/**
 * A hidden gesture: [onTrigger] runs when a press is held for [window] (the My projects title's
 * one-second hold); a press let go or cancelled sooner does nothing.
 */
fun timedTrigger(window: Duration, onTrigger: () -> Unit): Modifier =
    Modifier.pointerInput(window, onTrigger) {
        awaitEachGesture {
            awaitFirstDown()
            // null: the window ended with the finger still down.
            if (withTimeoutOrNull(window.inWholeMilliseconds) { waitForUpOrCancellation(); true } == null) onTrigger()
        }
    }
