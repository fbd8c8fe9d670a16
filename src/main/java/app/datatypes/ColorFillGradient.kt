/*
 * Wraps a single Gradient as a serializable ColorFill.
 */
package app.datatypes

import kotlinx.serialization.Serializable

@Serializable
data class ColorFillGradient(val gradient: Gradient): ColorFill
{
    companion object;
}
