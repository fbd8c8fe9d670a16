/*
 * A serializable ColorFill variant holding one Color, registered under the serial name
 * "ColorFill.Color".
 */
package app.datatypes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ColorFill.Color")
data class ColorFillColor(
    val color: Color,
) : ColorFill
