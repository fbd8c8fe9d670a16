/*
 * Sign-in payload of an email address and a source defaulting to "app".
 */
package app.request

import kotlinx.serialization.Serializable

@Serializable(with = EmailSignInRequestSerializer::class)
data class EmailSignInRequest(
    val email: String,
    val source: String = "app"
)
