package reels

import actions.IndexedAction
import android.support.v4.media.session.b_2
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import animation.FadeVisibility
import callbacks.IndexedCallback
import callbacks.PairCallback
import dispatch.ActionDispatcher
import gestures.editorGestures
import handlers.ScopedCallback
import kotlinx.coroutines.CoroutineScope
import model.totalDuration
import kotlin.time.Duration

/**
 * Content of the editor screen: the reel canvas, the fading video controls
 * and the loading indicator.
 */
fun editorScreenContent(
    state: ReelsScreenState,
    scope: CoroutineScope,
    onAction: MutableState<ActionDispatcher>,
    canvasSize: MutableState<IntSize>,
    duration: Duration,
    isPlaying: MutableState<Boolean>,
    position: MutableState<Duration>,
): @Composable () -> Unit = {
    Box(Modifier.fillMaxSize()) {
        // The cast throws ClassCastException when the state is not a LoadedState.
        val model = state as LoadedState
        val preview = model.preview
        // The callbacks are remembered with state as a key, so a new state instance rebuilds them.
        // The scoped callback is also rebuilt when the scope or onAction changes.
        val canvasModifier = Modifier.fillMaxSize().editorGestures(
            remember(state) { ScreenStateCallback(state, 0) },
            remember(state) { IndexedCallback(state, 7) },
            remember(state) { ScreenStateCallback(state, 1) },
            remember(state) { ScreenStateCallback(state, 2) },
            remember(scope, state, onAction) { ScopedCallback(scope, state, onAction, 2) },
            remember(state) { ScreenStateAction(state, 1) },
        )
        ReelCanvas(
            preview,
            canvasModifier.onSizeChanged(remember(state) { PairCallback(5, state, canvasSize) }),
        )
        // Remembered without keys, so the control index persists across state changes.
        val controlIndex = remember { mutableIntStateOf(0) }
        // Controls are shown only without an open panel and for a reel with a positive duration.
        val showControls = model.activePanel == null && model.reel.totalDuration() > Duration.ZERO
        // Created once, because it is remembered without keys.
        val onClick = remember { IndexedAction(10) }
        val isLoading = model.isLoading
        // The click handler is enabled only while isLoading is true.
        FadeVisibility(
            showControls,
            Modifier
                .clickable(enabled = isLoading, onClick = onClick)
                .padding(bottom = 16.dp)
                .align(Alignment.BottomCenter),
            editorFadeContent(controlIndex, duration, onAction, isPlaying, position, canvasSize),
        )
        b_2.c(isLoading)
    }
}
