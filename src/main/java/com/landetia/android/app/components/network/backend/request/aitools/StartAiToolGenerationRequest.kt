package com.landetia.android.app.components.network.backend.request.aitools

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Starts a generation of the AI tool [key] on the uploaded images [inputUrls]. */
@Serializable
data class StartAiToolGenerationRequest(
        @SerialName("key")
        val key: String,
        @SerialName("inputUrls")
        val inputUrls: List<String>
) {
    companion object
}
