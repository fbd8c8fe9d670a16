/*
 * Edit command that carries a media scene.
 */
package app.editor5

import app.datatypes.MediaScene

data class Init(val scene: MediaScene) : EditCommand
