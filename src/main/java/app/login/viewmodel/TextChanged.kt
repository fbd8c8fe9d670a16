/*
 * Inline wrapper for the input's new text, which the view model checks as an email.
 */
package app.login.viewmodel

@JvmInline
value class TextChanged(
    val newText: String
) : TermsEvent
