/*
 * Reel action holding a CoroutineMarker, a text string and a layer UUID; toString prints it
 * without "Action".
 */
package reels

import app.commands.CoroutineMarker
import java.util.UUID

data class ChangeTextAction(
    val app: CoroutineMarker,
    val text: String,
    val layerId: UUID
) : ReelMarker {
    override fun toString(): String = "ChangeText(app=$app, text=$text, layerId=$layerId)"
}
