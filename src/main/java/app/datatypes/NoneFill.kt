package app.datatypes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** No fill at all (the Kotlin form of NoneFill.java). */
@Serializable
@SerialName("ColorFill.None")
object NoneFill : ColorFill
