/*
 * Declares an editor event holding an opened template, and an editor action holding a base
 * template with its category.
 */
package app.editor5

import app.categories.Template
import app.categories.TemplateCategory

data class TemplateOpened(
    val template: Template,
): EditorEvent

data class TemplateOpened2(
    val baseTemplate: Template,
    val baseCategory: TemplateCategory,
) : EditorAction
