/*
 * Serializable image origin: none, a URI string or a URL string; kotlinx.serialization records
 * which subtype each encoded value is.
 */
package app.files.image

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class ImageSource {

    @Serializable
    @SerialName("ImageSource.None")
    object None : ImageSource()

    @Serializable
    class Uri(val uri: String) : ImageSource()

    @Serializable
    class Url(val url: String) : ImageSource()

    companion object
}
