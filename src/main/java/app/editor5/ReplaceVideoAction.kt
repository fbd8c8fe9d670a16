/*
 * Edit command to replace the video in the layer with layerId, through the given repository, with
 * an optional filter item.
 */
package app.editor5

import java.util.UUID
import app.editor3.EditorRepository
import app.editor.FilterMenuItem

data class ReplaceVideoAction(
    val app: EditorRepository,
    val layerId: UUID,
    val filterItem: FilterMenuItem?
): EditCommand {
    override fun toString(): String =
        "ReplaceVideo(app=$app, layerId=$layerId, filterItem=$filterItem)"
}
