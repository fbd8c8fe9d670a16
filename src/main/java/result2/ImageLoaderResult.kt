/*
 * Groups an image's id, uri, url and file extension.
 */
package result2

import app.files.image.ImageExtension
import java.util.UUID

data class ImageLoaderResult(
    val id: UUID,
    val uri: String,
    val url: String,
    val extension: ImageExtension
)
