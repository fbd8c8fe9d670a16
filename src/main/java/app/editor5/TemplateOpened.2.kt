package app.editor5

import app.categories.Template
import app.categories.TemplateCategory

/**
 * Carries the template and its category together as one editor action.
 */
data class TemplateOpened(
    val baseTemplate: Template,
    val baseCategory: TemplateCategory,
) : EditorAction
