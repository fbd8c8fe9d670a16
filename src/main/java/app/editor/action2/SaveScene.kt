/*
 * Export state wrapping one RemoveBgScene; equal scenes give equal instances.
 */
package app.editor.action2

import app.removebg.model.RemoveBgScene

data class SaveScene(
    val scene : RemoveBgScene,
) : ExportState
