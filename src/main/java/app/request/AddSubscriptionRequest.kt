/*
 * Holds a subscription token and a platform defaulting to "android".
 */
package app.request

import kotlinx.serialization.Serializable

@Serializable(with = AddSubscriptionRequestSerializer::class)
data class AddSubscriptionRequest(
    val token: String,
    val platform: String = "android"
)
