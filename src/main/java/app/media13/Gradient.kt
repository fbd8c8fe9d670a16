/*
 * Overlay content holding one app.datatypes.Gradient, serialized by GradientSerializer.
 */
package app.media13

import kotlinx.serialization.Serializable

@Serializable(with = GradientSerializer::class)
data class Gradient(
    val gradient: app.datatypes.Gradient
)
    : OverlayContent
{
    companion object
}
