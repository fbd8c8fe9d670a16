/*
 * Command carrying the new text and the id of its target layer.
 */
package app.editor5

import app.editor3.EditorRepository
import java.util.UUID

data class ChangeText(val app: EditorRepository, val text: String, val layerId: UUID) : EditCommand
