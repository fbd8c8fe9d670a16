/*
 * Decodes the state of one future baby generation: its status, the chosen gender, the parents'
 * images, and an optional result holding generated images. Parent images and result images share
 * FutureBabyResultImage, so both carry an isLocked flag. The StatusDto alias names the same type
 * the AI tool responses use.
 */
package com.landetia.android.app.components.network.backend.response.futurebaby

import com.landetia.android.app.components.network.backend.response.aitools.StatusDto as FutureBabyGenerationStatusDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FutureBabyGeneration(
        @SerialName("status")
        val status: FutureBabyGenerationStatusDto,
        @SerialName("gender")
        val gender: FutureBabyGender,
        @SerialName("parentsImages")
        val parentsImages: List<FutureBabyResultImage>,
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
    @Serializable
    data class Result(
            @SerialName("images")
            val images: List<FutureBabyResultImage>
    )

    companion object
}
