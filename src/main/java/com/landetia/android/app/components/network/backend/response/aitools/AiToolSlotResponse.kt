/*
 * Decodes one slot of an AI tool and is shared by tool listings and generation responses; title
 * and referenceImageUrl may each be JSON null.
 */
package com.landetia.android.app.components.network.backend.response.aitools

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AiToolSlotResponse(
        @SerialName("id")
        val id: String,
        @SerialName("title")
        val title: String?,
        @SerialName("referenceImageUrl")
        val referenceImageUrl: String?
) {
    companion object
}
