/*
 * Payload with a nullable user id, an access token, and a source defaulting to "app".
 */
package app.request

import kotlinx.serialization.Serializable

@Serializable(with = FacebookSignUpRequestSerializer::class)
data class FacebookSignUpRequest(
    val userId: String?,
    val accessToken: String,
    val source: String = "app"
)
