/*
 * Command pairing a Template with the MediaScene held as originalScene.
 */
package app.editor5

import app.categories.Template
import app.datatypes.MediaScene

data class DeleteAndClose(val template: Template, val originalScene: MediaScene) : EditCommand
