/*
 * Overlay content holding an image URI string, serialized by ImageSerializer.
 */
package app.media13

import kotlinx.serialization.Serializable

@Serializable(with = ImageSerializer::class)
data class Image(
    val uri: String
)
    : OverlayContent
{
    companion object
}
