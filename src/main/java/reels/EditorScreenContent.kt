package reels

import android.support.v4.media.session.b_2
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.animation.FadeVisibility
import app.event.key.MoveAction
import app.event.key.ScaleAction
import app.update3.EmptyAction
import app.reel.EventForwarder
import app.reel.model.totalDisplayDuration
import app.reel.sink.Sink as ActionDispatcher
import callbacks.IndexedCallback
import callbacks.PairCallback
import com.google.android.gms.internal.play_billing.C_2
import gestures.editorGestures
import handlers.ScopedCallback
import kotlinx.coroutines.CoroutineScope
import reels.UiEventHandler as ScreenStateCallback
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
    isPlaying: State<Boolean>,
    position: State<Duration>,
): @Composable () -> Unit = {
    Box(Modifier.fillMaxSize()) {
        // The cast throws ClassCastException when the state is not a LoadedState.
        val model = state as LoadedState
        // The callbacks are remembered with state as a key, so a new state instance rebuilds them.
        // The scoped callback is also rebuilt when the scope or onAction changes.
        val canvasModifier = Modifier.fillMaxSize().editorGestures(
            remember(state) { ScreenStateCallback(state, 0) } as (ScaleAction) -> Unit,
            remember(state) { IndexedCallback(state, 7) },
            remember(state) { ScreenStateCallback(state, 1) } as (MoveAction) -> Unit,
            // The tap's offset goes on as the canvas's Tap (EventForwarder 11), as the story editor's canvas hands it.
            remember(state) { EventForwarder(11, ScreenStateCallback(state, 2)) } as (Offset) -> Unit,
            remember(scope, state, onAction) { ScopedCallback(scope, state, onAction, 2) },
            // ScreenStateAction 1, the end of a pinch, turn or drag, is defined in no file (README).
            {},
        )
        // The canvas's GL view (ReelCanvas: ReelComposablesRoles' GraphicsContent, C_2.d over the loaded state's
        // GraphicsContext) takes its gestures and keeps its size for the video controls.
        val preview = model.graphicsContext
        C_2.d(
            preview,
            canvasModifier.onSizeChanged(remember(state) { PairCallback(5, state, canvasSize) }),
            false,
        )
        // Remembered without keys, so the control index persists across state changes.
        val controlIndex = remember { mutableIntStateOf(0) }
        // Controls are shown only without an open panel and for a reel with a positive duration.
        // (The open panel is the state's activeMediaItem, the reel's length its totalDisplayDuration.)
        val showControls = model.activeMediaItem == null && model.reel.totalDisplayDuration > Duration.ZERO
        // Created once, because it is remembered without keys (IndexedAction 10 captures nothing: EmptyAction).
        val onClick = remember { EmptyAction(10) }
        // Loading while the reel's media are not fully loaded.
        val isLoading = !model.isMediaFullyLoaded
        // The click handler is enabled only while isLoading is true.
        FadeVisibility(
            showControls,
            Modifier
                .clickable(enabled = isLoading, onClick = onClick)
                .padding(bottom = 16.dp)
                .align(Alignment.BottomCenter),
            // The compose compiler makes editorFadeContent's lambda a ComposableLambda, the content the fade takes.
            editorFadeContent(controlIndex, duration, onAction, isPlaying, position, canvasSize) as ComposableLambda,
            currentComposer,
            0,
            0,
        )
        b_2.c(isLoading)
    }
}
