/*
 * Decodes one AI tool as the backend lists it, with an optional category, texts and cover, a
 * result count and its slots. It reuses AiToolSlotResponse, so slots decode the same way here as
 * in generation responses.
 */
package com.landetia.android.app.components.network.backend.response.aitools

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AiToolResponse(
        @SerialName("id")
        val id: String,
        @SerialName("category")
        val category: CategoryDto?,
        @SerialName("title")
        val title: String?,
        @SerialName("description")
        val description: String?,
        @SerialName("coverUrl")
        val coverUrl: String?,
        @SerialName("resultCount")
        val resultCount: Int,
        @SerialName("slots")
        val slots: List<AiToolSlotResponse>
) {
    companion object
}
