/*
 * Decodes the video a generation produced: url and manifestUrl are required strings, while
 * downloadUrl may be JSON null and has to be checked before use.
 */
package com.landetia.android.app.components.network.backend.response.aivideos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AiVideoResultVideoResponse(
        @SerialName("id")
        val id: String,
        @SerialName("url")
        val url: String,
        @SerialName("manifestUrl")
        val manifestUrl: String,
        @SerialName("isLocked")
        val isLocked: Boolean,
        @SerialName("downloadUrl")
        val downloadUrl: String?
) {
    companion object
}
