/*
 * An Effect carrying an email and whether that user is new.
 */
package app.email

internal data class ListenDeeplink(val email: String, val isNewUser: Boolean) : Effect
