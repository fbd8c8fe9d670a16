package com.landetia.android.app.components.network.backend.request.headshots

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Starts a headshots generation of the pack [packId] on the uploaded photos [photoUrls]. */
@Serializable
data class GenerateHeadshotRequest(
        @SerialName("packId")
        val packId: String,
        @SerialName("photoUrls")
        val photoUrls: List<String>,
        @SerialName("params")
        val params: HeadshotGenerationParams
) {
    companion object
}
