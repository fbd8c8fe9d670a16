package app.export

import android.net.Uri

/**
 * Sent when the preview of the scene has been loaded.
 */
internal data class PreviewLoaded(val uri: Uri) : ExportEvent
