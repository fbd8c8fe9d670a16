/*
 * Routes a bounded-box change by media type: photos get the box as a margin, video clips get it as
 * bounds, and other types are ignored.
 */
package app.editor5

import app.editor3.EditorRepository
import app.layers.LayerController
import app.media13.MediaType
import app.media13.Photo
import app.media13.VideoClip

suspend fun applyCommand(app: EditorRepository, change: MediaType, event: ItemBoundedBoxChanged) {
    // Both branches throw ClassCastException if the repository is not a LayerController; the else
    // branch never touches it.
    when (change) {
        is Photo -> (app as LayerController).setMargin(event.box, event.intermediate)
        is VideoClip -> (app as LayerController).setBounds(event.box, event.intermediate)
        else -> Unit
    }
}
