/*
 * Export result that wraps a Throwable; toString labels it as an Error.
 */
package export

data class ExportError(val exception: Throwable): ExportResult {
    override fun toString() = "Error(exception=$exception)"
}
