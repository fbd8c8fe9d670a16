/*
 * Two fixed template answer choices, each wrapped as an Answer.
 */
package app.category

val TemplateOptions = listOf(
    Answer("template 1"),
    Answer("template 2"),
)
