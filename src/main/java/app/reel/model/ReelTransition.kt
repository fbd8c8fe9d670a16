/*
 * Links a Transition to a startFrame UUID, serialized through ReelTransitionSerializer.
 */
package app.reel.model

import java.util.UUID
import kotlinx.serialization.Serializable
import transition.Transition

@Serializable(with = ReelTransitionSerializer::class)
data class ReelTransition(
    val startFrame: UUID,
    val transition: Transition,
)
