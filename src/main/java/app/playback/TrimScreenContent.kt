/*
 * Lays out the trim screen as a column: a player view with a play/pause overlay in a box taking
 * 80% of the height, and the trim timeline in the space below it. All player and timeline data
 * lives in the mutable states passed in. This composable reads those states and builds remembered
 * callbacks that share them and the player. A player listener is installed through a
 * DisposableEffect, and a progress ticker is relaunched whenever the trim duration value changes.
 */
package app.playback

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import app.dialog.TrimDialogEffects
import app.editor.PlayerCommands
import app.player.StateActions
import app.timeline.PlayPauseOverlay
import app.timeline.VideoTrimTimeline
import app.ui.DispatchingLambda
import app.ui.EffectDispatcher
import app.ui4.DialogCallbacks

// ========================================
// TRIM SCREEN CONTENT
// ========================================

/** Scaffold body of the trim screen: the video player above the trim timeline. */
@Composable
internal fun TrimScreenContent(
    paddingValues: PaddingValues,
    callbacks: DialogCallbacks,
    player: ExoPlayer,
    startState: MutableState<LifecycleOwner>,
    trimState: MutableState<VideoTrimState>,
    trimStartState: VideoTrimState,
    positionState: MutableLongState,
    durationState: MutableLongState,
    playingState: MutableState<Boolean>,
    trimDurationState: MutableIntState,
    frameCountState: MutableLongState,
    selectedIndexState: MutableIntState,
    viewModelState: MutableState<Any?>
) {
    // Dialog side effects run before the layout.
    TrimDialogEffects(callbacks)
    Column(modifier = Modifier.padding(paddingValues)) {
        // Rebuilt only when the player or startState changes; the listener writes position,
        // duration, playing, trim duration and frame count into the shared states.
        val playerListener = remember(player, startState) {
            TrimCallback(
                startState, player, positionState, durationState, playingState, trimDurationState, frameCountState
            )
        }
        // Keyed on Unit, so the effect body runs once when this enters composition, and the result
        // it returns is disposed when it leaves; a listener rebuilt later by remember does not run
        // it again.
        @Suppress("UNCHECKED_CAST")
        DisposableEffect(Unit, playerListener as DisposableEffectScope.() -> DisposableEffectResult)
        // One ticker per player, sharing positionState and frameCountState with the listener
        // above.
        val positionSync = remember(player) {
            ProgressTicker(player, positionState, frameCountState)
        }
        // Each change of the trim duration value cancels the running coroutine and starts run()
        // again.
        LaunchedEffect(trimDurationState.intValue) { positionSync.run() }
        Box(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(0.8f).padding(horizontal = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            // AndroidView calls the factory only when it first creates the view, so remembering it
            // per player keeps one factory across recompositions.
            val playerViewFactory = remember(player) { EffectDispatcher(player, 19) }
            @Suppress("UNCHECKED_CAST")
            AndroidView(factory = playerViewFactory as (Context) -> View)
            // Reading the value here makes only this Box content recompose when playback toggles.
            val isPlaying = playingState.value
            val onTogglePlayback = remember(player) {
                ActionCallback(player, playingState, trimDurationState, 0)
            }
            PlayPauseOverlay(isPlaying, onTogglePlayback)
        }
        // These reads subscribe the Column scope, so the timeline recomposes whenever any of the
        // four states changes.
        val state = trimState.value
        val frameCount = frameCountState.longValue
        val duration = durationState.longValue
        val selectedIndex = selectedIndexState.intValue
        val onSeek = remember(player) { DispatchingLambda(player, positionState, playingState, 5) }
        // No keys, so one instance lives for the whole composition and reaches the selection only
        // through the two state objects.
        val onSelect = remember { StateActions(12, selectedIndexState, viewModelState) }
        val onPlayerCommand = remember(player) { PlayerCommands(player, 10) }
        // VideoTrimState is a data class, so remember compares the keys with equals: an equal copy
        // passed as trimStartState keeps the old callback, and an unequal one rebuilds it.
        val onTrimChange = remember(trimState, trimStartState, player) {
            SeekCallback(trimStartState, trimState, positionState, player, viewModelState)
        }
        VideoTrimTimeline(
            state,
            selectedIndex,
            duration,
            frameCount,
            onSeek,
            onSelect,
            onPlayerCommand,
            onTrimChange,
            Modifier.fillMaxSize()
        )
    }
}
