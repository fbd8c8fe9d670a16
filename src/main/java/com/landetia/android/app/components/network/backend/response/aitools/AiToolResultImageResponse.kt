/*
 * Decodes one result image of an AI tool generation; id, url and the isLocked flag are all
 * required, non-null JSON values.
 */
package com.landetia.android.app.components.network.backend.response.aitools

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AiToolResultImageResponse(
        @SerialName("id")
        val id: String,
        @SerialName("url")
        val url: String,
        @SerialName("isLocked")
        val isLocked: Boolean
) {
    companion object
}
