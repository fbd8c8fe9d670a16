/*
 * Sign-up payload holding a single required email address.
 */
package app.request

import kotlinx.serialization.Serializable

@Serializable(with = EmailSignUpRequestSerializer::class)
data class EmailSignUpRequest (
    val email: String
)
