/*
 * Command holding a Uri, a repository and a target layer id.
 */
package app.editor5

import android.net.Uri
import app.editor3.EditorRepository
import java.util.UUID

data class Start(val uri: Uri, val app: EditorRepository, val layerId: UUID) : EditCommand
