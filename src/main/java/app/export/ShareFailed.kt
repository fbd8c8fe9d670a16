/*
 * Event naming the export target whose share failed.
 */
package app.export

internal data class ShareFailed(val type: ExportTarget) : ExportEvent
