/*
 * Image source given by a URI string, printed as Uri(uri=...).
 */
package app.files.image

import kotlinx.serialization.Serializable

@Serializable(with = ImageSourceUriSerializer::class)
internal data class ImageSourceUri(val uri: String): ImageSource() {
    override fun toString() = "Uri(uri=$uri)"
}
