package reels

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.IntSize
import callbacks.IndexedCallback
import controls.StateCallback
import dispatch.ActionDispatcher
import kotlin.jvm.internal.q_2
import kotlin.time.Duration

/**
 * Content of the fading video controls.
 */
fun editorFadeContent(
    controlIndex: MutableIntState,
    duration: Duration,
    onAction: MutableState<ActionDispatcher>,
    isPlaying: MutableState<Boolean>,
    position: MutableState<Duration>,
    canvasSize: MutableState<IntSize>,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    val playing = isPlaying.value
    val index = controlIndex.intValue
    val positionMillis = position.value.inWholeMilliseconds
    val durationMillis = duration.inWholeMilliseconds
    val size = canvasSize.value
    val onIsPlayingChange = remember(onAction, this) { ControlsCallback(this, onAction) }
    val onStateCallback = remember(onAction) { StateCallback(onAction, 7) }
    val onIndexCallback = remember { IndexedCallback(controlIndex, 8) }
    q_2.v(
        playing,
        index,
        positionMillis,
        durationMillis,
        size,
        null,
        onIsPlayingChange,
        onStateCallback,
        onIndexCallback,
    )
}
