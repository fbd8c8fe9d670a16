/*
 * An Effect carrying the email address the code should be resent to.
 */
package app.email

internal data class Resend(val email: String) : Effect
