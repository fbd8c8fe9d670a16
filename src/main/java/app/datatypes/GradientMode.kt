package app.datatypes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How a gradient lays out its colour stops (the Kotlin form of GradientMode.java and its two kinds). */
interface GradientMode

/** Stops along a line at [degrees]. */
@Serializable(with = LinearGradientModeSerializer::class)
data class GradientModeLinear(val degrees: Float) : GradientMode

/** Stops in rings from the centre. */
@Serializable
@SerialName("Gradient.Mode.Radial")
object GradientModeRadial : GradientMode
