package app.request

import kotlinx.serialization.Serializable

/**
 * The "app" default must match the literal its serializer omits and restores.
 * Encoded by GoogleSignUpRequestSerializer, not by a generated serializer.
 */
@Serializable(with = GoogleSignUpRequestSerializer::class)
data class GoogleSignUpRequest(
    val idToken: String,
    val source: String = "app"
)
