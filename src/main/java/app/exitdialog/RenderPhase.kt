/*
 * Pairs one extracted camera with the mutable list of items drawn for it.
 */
package app.exitdialog

import app.extract.ExtractedCamera

data class RenderPhase(
    val camera: ExtractedCamera,
    val items: ArrayList<RenderItem>
)
