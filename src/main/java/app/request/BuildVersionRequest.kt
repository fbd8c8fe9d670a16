/*
 * Carries one required build version string for a request body.
 */
package app.request

import kotlinx.serialization.Serializable

@Serializable(with = BuildVersionRequestSerializer::class)
data class BuildVersionRequest(
    val buildVersion: String
)
