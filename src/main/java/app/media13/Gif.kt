/*
 * Overlay content holding one URI string, serialized by GifSerializer.
 */
package app.media13

import kotlinx.serialization.Serializable

@Serializable(with = GifSerializer::class)
data class Gif(
    val uri: String
)
    : OverlayContent
{
    companion object
}
