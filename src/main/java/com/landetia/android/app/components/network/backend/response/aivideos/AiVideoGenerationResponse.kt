/*
 * Decodes the state of one AI video generation and reuses the feed's InputConfig and Slot types
 * for its inputs. The StatusDto import is only renamed in this file; it is the same type the AI
 * tool responses decode. When result is not null, it names the template that was used and the
 * video that was produced.
 */
package com.landetia.android.app.components.network.backend.response.aivideos

import com.landetia.android.app.components.network.backend.response.aitools.StatusDto as AiVideoGenerationStatusDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AiVideoGenerationResponse(
    @SerialName("status")
    val status: AiVideoGenerationStatusDto,
    @SerialName("inputConfig")
    val inputConfig: AiVideoFeedResponse.InputConfig,
    @SerialName("slots")
    val slots: List<AiVideoFeedResponse.Slot>,
    @SerialName("result")
    val result: Result?,
    @SerialName("errorReason")
    val errorReason: String?,
    @SerialName("createdAt")
    val createdAt: Long,
    @SerialName("updatedAt")
    val updatedAt: Long?,
    @SerialName("finishedAt")
    val finishedAt: Long?,
) {
    @Serializable
    data class Result(
        @SerialName("templateId")
        val templateId: String,
        @SerialName("video")
        val video: AiVideoResultVideoResponse
    )

    companion object
}
