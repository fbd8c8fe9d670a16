/*
 * Carries five nullable sub-values, all five of which the paired serializer requires as keys.
 */
package app.request

import kotlinx.serialization.Serializable

@Serializable(with = AfDataRequestSerializer::class)
data class AfDataRequest(
    val afSub1: String?,
    val afSub2: String?,
    val afSub3: String?,
    val afSub4: String?,
    val afSub5: String?
)
