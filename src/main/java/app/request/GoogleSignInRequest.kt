/*
 * Sign-in payload of an ID token and a source defaulting to "app".
 */
package app.request

import kotlinx.serialization.Serializable

@Serializable(with = GoogleSignInRequestSerializer::class)
data class GoogleSignInRequest(
    val idToken: String,
    val source: String = "app"
)
