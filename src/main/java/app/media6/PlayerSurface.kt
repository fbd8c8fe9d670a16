package app.media6

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.AspectRatioFrameLayout
import app.core3.ActionSwitch
import kotlinx.coroutines.launch

/**
 * A player for [source]: taken from the screen's pool (providePlayerCache) or made, loaded when the
 * source is set, and given back to the pool (or released) when it leaves the composition.
 */
@Composable
fun rememberPlayerState(source: String): PlayerState {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val pool = playerCacheLocal.current
    val state = remember { PlayerState(scope) }
    LaunchedEffect(source) { loadPlayer(pool, ActionSwitch(10), context, state, source) }
    // On leaving, the state lets its player go (empty, not playing), back to the pool or released.
    DisposableEffect(state) {
        onDispose {
            val player = state.player.value
            player?.removeListener(state.listener)
            state.player.value = null
            state.playbackState.value = DecodedFrame.Empty
            state.playing.value = false
            if (player != null) {
                if (pool != null) pool.scope.launch { pool.releasePlayer(player) } else player.release()
            }
        }
    }
    return state
}

/** The state's video, cropped to fill its bounds, in a PlayerView with no controls. */
@Composable
fun PlayerSurface(state: PlayerState, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    AndroidView(
        factory = PlayerViewFactory(context, AspectRatioFrameLayout.RESIZE_MODE_ZOOM, state, -1),
        modifier = modifier,
        update = PlayerBinder(state, 0),
    )
}
