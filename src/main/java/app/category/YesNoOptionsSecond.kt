/*
 * A third list holding the same Yes and No answers as YesNoOptions.
 */
package app.category

val YesNoOptionsSecond = listOf(
    Answer("Yes"),
    Answer("No"),
)
