package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The backend's answer to an uploaded image: the address it is now served at. */
@Serializable
data class MediaUploadResponse(
        @SerialName("url")
        val url: String
) {
    companion object
}
