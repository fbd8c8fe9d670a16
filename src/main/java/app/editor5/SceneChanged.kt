/*
 * Editor event carrying a scene plus the current undo and redo availability flags.
 */
package app.editor5

import app.datatypes.MediaScene

data class SceneChanged(val scene: MediaScene, val canUndo: Boolean, val canRedo: Boolean) : EditorEvent
