/*
 * Two fixed answer choices for a question answered yes or no.
 */
package app.category

val YesNoOptions = listOf(
    Answer("Yes"),
    Answer("No"),
)
