/*
 * Event wrapping a successful export result, labelled Exported when printed.
 */
package app.export

internal data class ExportSuccess(val result: export.ExportSuccess) : ExportEvent {
    override fun toString() = "Exported(result=$result)"
}
