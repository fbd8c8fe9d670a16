/*
 * Effect that names the email handleEffect posts to the backend.
 */
package app.login.viewmodel

data class SignUpWithEmail(
    val email: String
) : TermsState
