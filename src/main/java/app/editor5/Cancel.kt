/*
 * Command naming a repository and the layer id it targets.
 */
package app.editor5

import app.editor3.EditorRepository
import java.util.UUID

data class Cancel(val app: EditorRepository, val layerId: UUID) : EditCommand
