/*
 * Style update pairing an animation type with a prevAnimationDelay duration.
 */
package app.text

import animation4.AnimationType
import kotlin.time.Duration

data class AnimationUpdate(
    val animationType: AnimationType,
    val prevAnimationDelay: Duration,

    ) : TextStyleUpdate
