package app.formats

import export.AnimationDescription
import export.ExportConfig
import export.ImageDescription
import export.ImageFormat
import export.VideoDescription

/** The MIME type of an export's file, as the share and the gallery are told it. */
fun mimeTypeOf(config: ExportConfig): String = when (config) {
    is ImageDescription -> when (config.format) {
        ImageFormat.PNG -> "image/png"
        ImageFormat.JPEG -> "image/jpeg"
        ImageFormat.WEBP -> "image/webp"
    }
    is VideoDescription -> "video/mp4"
    is AnimationDescription -> "image/gif"
}
