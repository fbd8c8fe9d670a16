/*
 * Starts or stops single-animation playback after re-timing a layer. It returns early when no
 * render session is set, asks the LayerController to set timing from the configured animation type
 * and the session's remaining duration, then emits either a play action or a stop action.
 * SIMPLE_TEXT always stops playback; other types play only when a duration can be resolved.
 */
package app.editor5

import animation2.SingleAnimationController
import animation3.AnimationType2
import app.editor3.EditorRepository
import app.layers.LayerController
import app.ui6.InsetState
import kotlin.time.Duration
import app.render.EventChannel
import util.UriUtils

internal suspend fun applyEffectSuspend(
    scope: EditorRepository,
    viewModel: EditorViewModel2,
    input: InsetState,
    emit: EffectDispatcher
) {
    val animationControl = viewModel.renderSessionRef.get() ?: return

    val animationType = input.settings.animationType

    // The reference is read again here, so if it is cleared after the first check the remaining
    // time falls back to zero.
    val session = viewModel.renderSessionRef.get()
    val remaining = if (session != null) {
        (session as SingleAnimationController).getRemainingDuration()
    } else {
        Duration.ZERO
    }

    // These casts throw ClassCastException unless scope and session have the expected concrete
    // types.
    val layer = (scope as LayerController).setTiming(
        animationType,
        remaining
    )

    if (input.settings.animationType != AnimationType2.SIMPLE_TEXT) {
        // Returns without emitting anything if the layer, its media item, its animation or the
        // duration is null.
        val duration = layer?.mediaItem?.animation?.let { UriUtils.durationOf(it) } ?: return
        emit(
            PlaySingleAnimationAction(
                animationControl,
                EventChannel(180, 5),
                duration
            )
        )
    } else {
        emit(StopSingleAnimation(animationControl, EventChannel(100, 5)))
    }
}
