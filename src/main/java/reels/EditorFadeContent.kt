package reels

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.IntSize
import callbacks.IndexedCallback
import controls.StateCallback
import app.reel.sink.Sink as ActionDispatcher
import kotlin.jvm.internal.q_2
import kotlin.time.Duration

/**
 * Content of the fading video controls.
 */
fun editorFadeContent(
    controlIndex: MutableIntState,
    duration: Duration,
    onAction: MutableState<ActionDispatcher>,
    isPlaying: State<Boolean>,
    position: State<Duration>,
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
        // The size as the compiled form passes an IntSize: the width in the high half, the height in the low.
        (size.width.toLong() shl 32) or (size.height.toLong() and 0xFFFFFFFFL),
        null,
        onIsPlayingChange,
        onStateCallback,
        onIndexCallback,
        currentComposer,
        0,
    )
}
