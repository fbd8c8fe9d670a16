/*
 * Event naming the export target a share succeeded for.
 */
package app.export

internal data class ShareSucceeded(val type: ExportTarget) : ExportEvent {
    override fun toString() = "Shared(type=$type)"
}
