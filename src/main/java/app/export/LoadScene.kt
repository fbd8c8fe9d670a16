/*
 * Editor effect value holding one template id; equality compares that string.
 */
package app.export

data class LoadScene(@JvmField val templateId: String) : EditorEffect
