/*
 * Event requesting a template; toString prints the name OpenTemplate.
 */
package app.editor5

data class OpenTemplate2(val templateId: String?) : EditorEvent {
    override fun toString(): String = "OpenTemplate(templateId=$templateId)"
}
