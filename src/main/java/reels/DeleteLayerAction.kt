/*
 * Reel action pairing a CoroutineMarker with a Layer; toString prints it as DeleteLayer(...).
 */
package reels

import app.datatypes.Layer
import app.commands.CoroutineMarker

data class DeleteLayerAction(
    val app: CoroutineMarker,
    val layer: Layer
) : ReelMarker {
    override fun toString(): String = "DeleteLayer(app=$app, layer=$layer)"
}
