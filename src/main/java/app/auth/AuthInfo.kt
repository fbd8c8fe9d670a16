/*
 * Pairs an optional e-mail with the temporary token it accompanies.
 */
package app.auth

data class AuthInfo(
    val email: String?,
    val temporaryToken: String
)
