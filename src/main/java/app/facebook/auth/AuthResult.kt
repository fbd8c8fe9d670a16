/*
 * Holds a sign-in token and a user id that may be null.
 */
package app.facebook.auth

data class AuthResult(val token: String, val userId: String?)
