/*
 * Carries a single temporary token for signing in and is serialized by a hand-written serializer.
 */
package app.request

import kotlinx.serialization.Serializable

@Serializable(with = TemporaryTokenSignInRequestSerializer::class)
data class TemporaryTokenSignInRequest(val temporaryToken: String)
