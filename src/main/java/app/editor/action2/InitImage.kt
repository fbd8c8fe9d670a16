/*
 * Export state carrying an initial image, which may be null.
 */
package app.editor.action2

data class InitImage(
    val initialImage: InitialImage?
) : ExportState
