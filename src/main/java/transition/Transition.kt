/*
 * Combines a TransitionType, an interpolator name and a duration; TransitionSerializer encodes all
 * three as required fields.
 */
package transition

import animation3.InterpolatorName
import kotlin.time.Duration
import kotlinx.serialization.Serializable

@Serializable(with = TransitionSerializer::class)
data class Transition(
    val type: TransitionType,
    val interpolator: InterpolatorName,
    @get:JvmName("getDuration")
    val duration: Duration,
)
