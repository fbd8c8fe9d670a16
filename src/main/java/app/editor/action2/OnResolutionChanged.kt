/*
 * Export state carrying a single ObjectFormat for a resolution change.
 */
package app.editor.action2

data class OnResolutionChanged(
    val format: ObjectFormat
) : ExportState
