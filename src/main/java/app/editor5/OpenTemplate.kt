/*
 * Edit command naming a template by id; the id may be null.
 */
package app.editor5

data class OpenTemplate(
    val templateId: String?,
): EditCommand
