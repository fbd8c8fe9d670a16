/*
 * Event carrying the exception that made an export fail.
 */
package app.export

internal data class ExportFailure(val exception: Throwable) : ExportEvent {
    override fun toString() = "ExportFailed(exception=$exception)"
}
