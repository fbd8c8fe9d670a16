/*
 * Immutable user record with id, name, email, an optional avatar and the SocialProvider source.
 */
package app.social

data class User(
    val userId: String,
    val username: String,
    val email: String,
    val avatar: String?,
    val source: SocialProvider
)
