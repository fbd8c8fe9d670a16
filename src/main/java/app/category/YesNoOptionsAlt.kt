/*
 * The same Yes and No answers as YesNoOptions, held in a separate list.
 */
package app.category

val YesNoOptionsAlt = listOf(
    Answer("Yes"),
    Answer("No"),
)
