package app.editor5

import app.categories.Template

/**
 * Event carrying the full Template, unlike OpenTemplate's nullable templateId.
 */
data class TemplateOpened(
    val template: Template,
): EditorEvent
