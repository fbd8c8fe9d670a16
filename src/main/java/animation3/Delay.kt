package animation3

import kotlin.time.Duration
import kotlinx.serialization.Serializable

/** A pause of [duration] inside a sequence of animations (the Kotlin form of Delay.java). */
@Serializable(DelaySerializer::class)
data class Delay(val duration: Duration) : AnimationDefinition
