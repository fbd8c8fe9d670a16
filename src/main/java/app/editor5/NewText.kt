/*
 * Editor event carrying a single text string as its payload.
 */
package app.editor5

data class NewText(val text: String) : EditorEvent
