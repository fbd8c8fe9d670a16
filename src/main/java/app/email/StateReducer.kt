package app.email

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.mvi.Next
import app.mvi.ReducerScope
import app.ui.theme.OverlayBackground
import app.ui.theme.ProgressIndicatorColor
import app.util.effectsOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.datetime.Clock

/**
 * Pure state transitions. Side work is handed back as effects, never run here.
 */
internal class StateReducer : Function3<ReducerScope, State, Action, Next> {
    override fun invoke(p1: ReducerScope, p2: State, p3: Action): Next = when (p3) {
        EmailLoadingDone -> p1.next(p2.copy(openEmailEnabled = true))
        DeeplinkCompleted -> p1.nextWithEffect(p2, HandleMissingDeeplink)
        // Open-email stays disabled until a later EmailLoadingDone re-enables it.
        ResendCode -> p1.nextWithEffect(p2.copy(openEmailEnabled = false), ResendEmail(p2.email))
        OpenEmailClicked -> p1.nextWithEffect(p2, OpenEmailApp)
        ResendTimeouts -> {
            // Restarts the resend window from now, using the stored timeout.
            val updated = p2.copy(codeSentAt = Clock.System.now())
            p1.nextWithEffect(updated, StartResendTimer(updated.codeSentAt, updated.resendTimeout))
        }
        is EffectFailed -> p1.next(p2.copy(failedEffects = p2.failedEffects.add(p3.effect)))
        // Clears the failed effects and runs them again.
        RetryFailedEffects -> p1.nextWithEffects(p2.copy(failedEffects = persistentSetOf()), p1.effectsOf(p2.failedEffects))
        // A counter rather than a flag, so loads can overlap: two StartLoading and one StopLoading
        // leave 1.
        StartLoading -> p1.next(p2.copy(loadingCount = (p2.loadingCount + 1).coerceAtLeast(0)))
        // Never drops below zero, so an extra StopLoading leaves the count at 0.
        StopLoading -> p1.next(p2.copy(loadingCount = (p2.loadingCount - 1).coerceAtLeast(0)))
    }
}

/**
 * Full-screen overlay with a centred 56dp spinner drawn with a 2dp stroke.
 */
internal val LoadingOverlay: @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize().background(Color.OverlayBackground, RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(56.dp),
            color = Color.ProgressIndicatorColor,
            strokeWidth = 2.dp
        )
    }
}
