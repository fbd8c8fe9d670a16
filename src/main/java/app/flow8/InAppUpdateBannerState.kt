package app.flow8

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import app.update2.NoUpdateState
import app.update2.UpdateState

/** What the update banner sends: tap on the offer, close, install. */
enum class InAppUpdateAction { StartUpdate, Dismiss, Install }

/**
 * The update banner's own state (its compiled form is PaywallStateHolder): the step it shows and
 * animates to, whether the update downloads, and the update's state.
 */
class InAppUpdateBannerState(step: InAppUpdateStep) {
    val stepTransitionState = MutableTransitionState(step)
    val isDownloading = mutableStateOf(false)
    val downloadState = mutableStateOf<UpdateState>(NoUpdateState)
}

/** The app's logo on the banner: a plain placeholder circle. */
val Icons.AppLogo: ImageVector
    get() = ImageVector.Builder("AppLogo", 48.dp, 48.dp, 48f, 48f).addPath(
        pathData = listOf(PathNode.MoveTo(4f, 24f), PathNode.ArcTo(20f, 20f, 0f, true, true, 44f, 24f), PathNode.ArcTo(20f, 20f, 0f, true, true, 4f, 24f), PathNode.Close),
        fill = SolidColor(Color(0xFF52C3AD)),
    ).build()
