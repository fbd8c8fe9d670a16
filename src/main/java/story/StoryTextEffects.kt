package story

import animation3.Never
import app.animation.easing.Easings
import app.animation.easing.Interpolator2
import app.animation5.AnimationDsl
import kotlin.time.Duration

/**
 * Utilities to apply line-by-line and alpha text effects.
 */
internal object StoryTextEffects {
    /**
     * Adds an animation that modifies the alpha channel of text.
     *
     * @param r Animation receiver.
     * @param from Starting alpha value.
     * @param to Ending alpha value.
     * @param duration Duration of the effect.
     * @param interpolator Easing curve to use.
     */
    fun addAlphaAnimation(
        r: StoryProperties,
        from: Float,
        to: Float,
        duration: Duration,
        interpolator: Interpolator2
    ) {
        // Fades run once with repeat mode Never. A from value of 0, as every caller in this
        // package passes, starts the text fully transparent.
        AnimationDsl.animateProperty<Float, Unit>(
            r = r,
            from = from,
            to = to,
            duration = duration,
            interpolator = interpolator,
            name = StoryTextEffectNames.TEXT_ALPHA,
            repeatMode = Never,
            endState = Unit
        )
    }

    /**
     * Animates line-by-line reveal progress from 0 to 1 with a fixed ease-in-quad curve and no
     * repeat. The caller sets only the duration.
     */
    fun addLineByLineAnimation(r: StoryProperties, duration: Duration) {
        // Progress runs from 0 to 1, so the caller picks the total duration but not the range or
        // the easing.
        AnimationDsl.animateProperty<Float, Unit>(
            r = r,
            from = 0f,
            to = 1f,
            duration = duration,
            interpolator = Easings.EASE_IN_QUAD,
            name = StoryTextEffectNames.TEXT_LINE_BY_LINE,
            repeatMode = Never,
            endState = Unit
        )
    }
}
