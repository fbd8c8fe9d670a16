/*
 * Renders one reel page: it picks the page's template, makes a player for its preview, and
 * crossfades from the shared Lottie placeholder to the video surface once the player is Ready.
 * Effects report the preview to onPageChange, call onRetry when the player becomes active, and
 * pass playback control to ReelVisibilityJob when the page, the store's current index or the
 * lifecycle state changes.
 */
package app.onboarding.analyzing

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.datatypes.Uri2
import store.EntryStore
import app.lifecycle.currentLifecycleState
import app.media6.DecodedFrame as PlayerStateKind
import app.media6.PlayerSurface
import app.media6.rememberPlayerState
import app.music.ui.ReelTemplateUiState
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult

@Composable
fun PagerScope.ReelPageContent(
    pageIndex: Int,
    pages: EntryStore<ReelTemplateUiState>,
    onPageChange: (String) -> Unit,
    onRetry: () -> Unit,
    lottieComposition: LottieAnimationState,
    lottieCompositionState: LottieCompositionResult
) {
    // Wraps the pager page into the store's range, for example page 5 with 3 templates reads index
    // 2; an empty store throws here because the size is zero.
    val resolvedPageIndex = pageIndex % pages.size
    val template = pages[resolvedPageIndex]
    val playerState =
        rememberPlayerState(source = template.preview)

    val posterRequest = Uri2(template.preview)

    LaunchedEffect(posterRequest) {
        onPageChange(template.preview)
    }

    val isPlaying = playerState.isActive

    LaunchedEffect(isPlaying) {
        if (playerState.isActive) {
            onRetry()
        }
    }

    val showVideoLoading = playerState.state != PlayerStateKind.Ready

    Crossfade(!showVideoLoading, label = "Video cross fade") { isReady ->
        if (isReady) {
            PlayerSurface(playerState)
        } else {
            LottieAnimation(lottieCompositionState.value, { lottieComposition.progress })
        }
    }

    val ownerResolvedPageIndex = currentLifecycleState()

    LaunchedEffect(resolvedPageIndex, pages.index, ownerResolvedPageIndex) {
        ReelVisibilityJob(resolvedPageIndex, pages, ownerResolvedPageIndex, playerState).run()
    }
}
