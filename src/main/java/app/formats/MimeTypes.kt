package app.formats

import export.AnimationDescription
import export.ExportConfig
import export.ImageDescription

/** The MIME type of what an export of [config] writes, as a share of the file names it. */
fun mimeTypeOf(config: ExportConfig): String = when (config) {
    is ImageDescription -> "image/" + config.format.name.lowercase()
    is AnimationDescription -> "image/gif"
    else -> "video/mp4"
}
