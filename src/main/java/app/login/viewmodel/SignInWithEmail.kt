/*
 * Holds an email to sign in with, typed as a TermsState.
 */
package app.login.viewmodel

data class SignInWithEmail(
    val email: String
) : TermsState
