/*
 * Five fixed answer choices for an account-type question.
 */
package app.category

val AccountTypeOptions = listOf(
    Answer("Business Owner"),
    Answer("Blogger"),
    Answer("SMM specialist"),
    Answer("Personal use only"),
    Answer("Other"),
)
