/*
 * Image source given by a URL string, printed as Url(url=...).
 */
package app.files.image

import kotlinx.serialization.Serializable

@Serializable(with = ImageSourceUrlSerializer::class)
internal data class ImageSourceUrl(val url: String): ImageSource() {
    override fun toString() = "Url(url=$url)"
}
