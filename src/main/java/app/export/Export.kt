/*
 * Editor effect value wrapping one media scene; equality compares that scene.
 */
package app.export

import app.datatypes.MediaScene

data class Export(@JvmField val scene: MediaScene) : EditorEffect
