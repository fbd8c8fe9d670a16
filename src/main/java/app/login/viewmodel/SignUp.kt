/*
 * Event that submits the typed email and starts sign-up from the input state.
 */
package app.login.viewmodel

data class SignUp(
    val email: String
) : TermsEvent
