/*
 * Edit command holding an EditorRepository in ecsAppInterface.
 */
package app.editor5

import app.editor3.EditorRepository

data class Redo(val ecsAppInterface: EditorRepository) : EditCommand
