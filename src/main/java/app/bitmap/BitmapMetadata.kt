/*
 * Holds a decoded image's width, height and optional MIME type.
 */
package app.bitmap

data class BitmapMetadata(
    val width: Int,
    val height: Int,
    val mimeType: String?,
)
