/*
 * The same two template answers as TemplateOptions, held in a separate list.
 */
package app.category

val TemplateOptionsAlt = listOf(
    Answer("template 1"),
    Answer("template 2"),
)
