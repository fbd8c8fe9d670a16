/*
 * Decodes which inputs a generation needs: userPhoto and mask are each either JSON null or an
 * object whose required flag says whether that input must be supplied.
 */
package com.landetia.android.app.components.network.backend.response.aitools

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AiToolInputConfigResponse(
        @SerialName("userPhoto")
        val userPhoto: Requirement?,
        @SerialName("mask")
        val mask: Requirement?
) {
    @Serializable
    data class Requirement(
            @SerialName("required")
            val required: Boolean
    )
}
