/*
 * Stores into the state whether playback was active, first waiting delayMillis only if it was; the
 * value is not rechecked after waiting.
 */
package app.premium

import app.media6.PlayerState
import app.ui.paywall.QueryHelper
import kotlinx.coroutines.delay
import T.e0_2

suspend fun runDelayedState(
    playerView: PlayerState,
    delayMillis: Long,
    mutableState: e0_2<Any?>
) {
    val isShowingAd = QueryHelper.isPlaybackActive(playerView.state)
    if (isShowingAd) {
        delay(delayMillis)
    }
    mutableState.value = isShowingAd
}
