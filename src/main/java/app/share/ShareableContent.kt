package app.share

import java.io.File

/**
 * Extra info for the sharing operation.
 *
 * @property uri uri of the shared resource
 * @property mimeType mime type to describe the shared resource
 * @property isVideo to share as video or image
 * @property file optional file of the shared resource
 */
data class ShareableContent(
    val uri: String,
    val mimeType: String,
    val isVideo: Boolean,
    val file: File?,
)
