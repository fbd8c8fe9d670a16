/*
 * Decodes one photo revival image with a url, id and lock flag, all required; JSON key order does
 * not affect decoding.
 */
package com.landetia.android.app.components.network.backend.response.photorevival

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PhotoRevivalGeneratedImageResponse(
        @SerialName("url")
        val url: String,
        @SerialName("id")
        val id: String,
        @SerialName("isLocked")
        val isLocked: Boolean
) {
    companion object
}
