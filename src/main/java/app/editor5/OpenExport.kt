/*
 * Edit command carrying a template and the media scene to start from.
 */
package app.editor5

import app.categories.Template
import app.datatypes.MediaScene

data class OpenExport(
    val template: Template,
    val initialScene: MediaScene,
): EditCommand
