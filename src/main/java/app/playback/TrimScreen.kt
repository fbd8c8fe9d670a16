package app.playback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavHostController
import app.defaults.ShareFlowCollector
import app.ui4.DialogCallbacks
import com.landetia.android.app.R

/**
 * The trim route's screen ([app.navigation.TrimRoute]): the graph's [TrimViewModel] over the
 * route's arguments, a player on the video, Cancel and Done over [TrimScreenContent]. The view
 * model's signals go through [ShareFlowCollector]: a saved range is handed back to the screen that
 * opened the trim, and either signal closes it.
 */
@Composable
internal fun TrimScreen(navController: NavHostController) {
    val viewModel = hiltViewModel<TrimViewModel>()
    val opened = remember(viewModel) { viewModel.trimState.value }
    val trimState = remember(viewModel) { mutableStateOf(opened) }
    LaunchedEffect(viewModel) { viewModel.trimState.collect { trimState.value = it } }
    LaunchedEffect(viewModel, navController) { ShareFlowCollector(viewModel, navController).collect() }
    val context = LocalContext.current
    // The player starts on the whole video at the range's start; a moved handle clips it (SeekCallback).
    val player = remember {
        ExoPlayer.Builder(context).build().apply {
            opened.videoUri?.let {
                setMediaItem(MediaItem.fromUri(it))
                seekTo(opened.trimRange.first)
                prepare()
            }
        }
    }
    DisposableEffect(player) { onDispose { player.release() } }
    val lifecycleOwner = LocalLifecycleOwner.current
    Scaffold(
        topBar = {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                TextButton(onClick = { opened.sink(TrimCancelled) }) { Text(stringResource(R.string.cancel)) }
                TextButton(onClick = { opened.sink(TrimSaveClicked) }) { Text(stringResource(R.string.done)) }
            }
        },
    ) { padding ->
        TrimScreenContent(
            padding,
            remember { DialogCallbacks() },
            player,
            remember { mutableStateOf(lifecycleOwner) },
            trimState,
            opened,
            // The clip's start: the player's positions count from it.
            remember { mutableLongStateOf(0L) },
            remember { mutableLongStateOf(0L) },
            remember { mutableStateOf(false) },
            remember { mutableIntStateOf(Player.STATE_IDLE) },
            remember { mutableLongStateOf(opened.trimRange.first) },
            remember { mutableIntStateOf(0) },
            remember { mutableStateOf<Any?>(opened.sink) },
        )
    }
}
