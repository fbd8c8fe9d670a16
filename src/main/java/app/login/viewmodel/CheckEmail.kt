/*
 * Action carrying the email to confirm and whether the account is new.
 */
package app.login.viewmodel

data class CheckEmail(
    val email: String,
    val isNewUser: Boolean
) : TermsAction
