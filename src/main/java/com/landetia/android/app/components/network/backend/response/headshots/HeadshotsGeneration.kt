/*
 * Decodes the state of one headshot generation: its status, the source photo URL, the generated
 * images, an error text and timestamps. Its nested Image has only an id and a url, with no
 * isLocked flag, unlike the other result image types. The StatusDto alias names the AI tool status
 * type.
 */
package com.landetia.android.app.components.network.backend.response.headshots

import com.landetia.android.app.components.network.backend.response.aitools.StatusDto as HeadshotsGenerationStatusDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HeadshotsGeneration(
        @SerialName("status")
        val status: HeadshotsGenerationStatusDto,
        @SerialName("photoImageUrl")
        val photoImageUrl: String,
        @SerialName("images")
        val images: List<Image>,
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
    data class Image(
            @SerialName("id")
            val id: String,
            @SerialName("url")
            val url: String
    ) {
        companion object
    }

    companion object
}
