/*
 * Describes one AI tool generation as the backend returns it: its status, the model id, the input
 * requirements, the slots, and an optional result with images. kotlinx.serialization decodes the
 * nested Result and the referenced config, slot and image types in one pass. It matches each JSON
 * key by its @SerialName.
 */
package com.landetia.android.app.components.network.backend.response.aitools

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AiToolGenerationResponse(
        @SerialName("status")
        val status: StatusDto,
        @SerialName("modelId")
        val modelId: String,
        @SerialName("inputConfig")
        val inputConfig: AiToolInputConfigResponse,
        @SerialName("slots")
        val slots: List<AiToolSlotResponse>,
        @SerialName("result")
        val result: Result?,
        @SerialName("errorReason")
        val errorReason: String?,
        @SerialName("createdAt")
        val createdAt: Long,
        @SerialName("updatedAt")
        val updatedAt: Long?,
        @SerialName("finishedAt")
        val finishedAt: Long?
) {
    /**
     * Check for null before reading images; errorCode and errorMessage here are separate from the
     * outer errorReason.
     */
    @Serializable
    data class Result(
            @SerialName("mode")
            val mode: GenerationMode,
            @SerialName("errorCode")
            val errorCode: Int?,
            @SerialName("errorMessage")
            val errorMessage: String?,
            @SerialName("images")
            val images: List<AiToolResultImageResponse>
    )

    /**
     * The empty companion lets other files declare extension functions that are called on the type
     * name.
     */
    companion object
}
