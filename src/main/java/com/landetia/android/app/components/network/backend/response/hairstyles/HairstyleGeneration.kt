/*
 * Decodes the state of one hairstyle generation: its status, the client and hairstyle image URLs,
 * the chosen color hex, and the generated images. Unlike the other generation types, images sit at
 * the top level and are typed non-null, so the JSON must always supply a list, possibly an empty
 * one. The StatusDto alias is the AI tool status type.
 */
package com.landetia.android.app.components.network.backend.response.hairstyles

import com.landetia.android.app.components.network.backend.response.aitools.StatusDto as HairstylesGenerationStatusDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HairstyleGeneration(
        @SerialName("status")
        val status: HairstylesGenerationStatusDto,
        @SerialName("clientImageUrl")
        val clientImageUrl: String,
        @SerialName("hairstyleImageUrl")
        val hairstyleImageUrl: String,
        @SerialName("hairstyleColorHex")
        val hairstyleColorHex: String,
        @SerialName("images")
        val images: List<GenerationImage>,
        @SerialName("errorReason")
        val errorReason: String?,
        @SerialName("createdAt")
        val createdAt: Long,
        @SerialName("updatedAt")
        val updatedAt: Long?,
        @SerialName("finishedAt")
        val finishedAt: Long?
) {
    companion object
}
