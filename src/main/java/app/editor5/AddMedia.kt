/*
 * Command pairing a MediaType with the EditorRepository it acts on.
 */
package app.editor5

import app.editor3.EditorRepository
import app.media13.MediaType

data class AddMedia(val mediaType: MediaType, val app: EditorRepository) : EditCommand
