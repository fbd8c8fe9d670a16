/*
 * Describes an image to fetch; downloadUrl defaults to url, format defaults to JPEG.
 */
package result2

import app.files.image.ImageExtension

data class Request(
    val url: String,
    val downloadUrl: suspend () -> String = { url },
    val format: ImageExtension = ImageExtension.JPEG,
)
