/*
 * Reduces the check-email screen's actions into new State values and effects, and defines the
 * loading overlay shown over the screen. Each action either only replaces the state through the
 * UpdateBuilder or also schedules effects such as Resend, StartTimer, HandleMissingDeeplink or the
 * stored failed effects.
 */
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
import app.reel.sink.UpdateBuilder
import app.ui.theme.OverlayBackground
import app.ui.theme.ProgressIndicatorColor
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.datetime.Clock

internal class StateReducer : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, state: Any?, action: Any?): Any? {
        val p1 = scope as UpdateBuilder
        val p2 = state as State
        // An action that is not a LoadingCommand fails this cast, and any unhandled command throws
        // NoWhenBranchMatchedException.
        return when (val p3 = action as LoadingCommand) {
        EmailLoadingDone -> p1.withState(p2.copy(resendAllowed = true))
        DeeplinkCompleted -> p1.withEffect(p2, HandleMissingDeeplink)
        // Resend stays disabled until a later EmailLoadingDone re-enables it.
        ResendCode -> p1.withEffect(p2.copy(resendAllowed = false), Resend(p2.email))
        OpenEmailClicked -> p1.withEffect(p2, OpenEmailApp)
        RestartResendTimer -> {
            // The countdown restarts from now, so the matching EmailLoadingDone arrives one
            // resendInterval after this action.
            val updated = p2.copy(lastRequested = Clock.System.now())
            p1.withEffect(updated, StartTimer(updated.lastRequested, updated.resendInterval))
        }
        is EffectFailed -> p1.withState(p2.copy(failedEffects = p2.failedEffects.add(p3.effect)))
        // Clears the failed effects and runs them again.
        RetryFailedEffects -> p1.withEffects(p2.copy(failedEffects = persistentSetOf()), *p2.failedEffects.toTypedArray())
        // The counter lets overlapping loads share one overlay. StopLoading is clamped at zero, so
        // starting from 1, two StopLoading actions give 0 and then 0 again.
        StartLoading -> p1.withState(p2.copy(loadingCounter = (p2.loadingCounter + 1).coerceAtLeast(0)))
        StopLoading.instance -> p1.withState(p2.copy(loadingCounter = (p2.loadingCounter - 1).coerceAtLeast(0)))
        else -> throw NoWhenBranchMatchedException()
        }
    }
}

/**
 * A full-screen overlay with a centred 56 dp progress spinner, drawn inside an
 * AnimatedVisibilityScope.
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
