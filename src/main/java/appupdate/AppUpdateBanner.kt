package appupdate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.flow8.AnimatedUpdateBanner
import app.flow8.InAppUpdateBannerState
import app.flow8.RenderMode
import app.flow8.UpdateSnapshot
import app.update2.AvailableState
import app.update2.DownloadedState
import app.update2.InProgressState
import app.update2.NoUpdateState

/**
 * The dashboard's update banner: shown while Play offers an update, its step follows the update
 * (as StateActionLambda 8 and 9 read it), and its actions go to the update store.
 */
@Composable
fun AppUpdateBanner(state: UpdateSnapshot, modifier: Modifier) {
    val update = state.updateState
    val step = when (update) {
        is InProgressState -> RenderMode.Download
        is DownloadedState -> RenderMode.Install
        is AvailableState, NoUpdateState -> RenderMode.CTA
    }
    val bannerState = remember { InAppUpdateBannerState(step) }
    LaunchedEffect(update) {
        bannerState.isDownloading.value = update is InProgressState
        bannerState.downloadState.value = update
        bannerState.stepTransitionState.targetState = step
    }
    AnimatedUpdateBanner(bannerState, modifier, update !is NoUpdateState) { action -> state.sink?.invoke(action) }
}
