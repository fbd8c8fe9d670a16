/*
 * Serializable image file formats; kotlinx.serialization encodes each by its constant name.
 */
package app.files.image

import kotlinx.serialization.Serializable

@Serializable
enum class ImageExtension {

    JPG,
    JPEG,
    PNG,
    WEBP,
    GIF,
}
