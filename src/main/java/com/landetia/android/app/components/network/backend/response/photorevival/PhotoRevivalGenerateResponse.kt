/*
 * Decodes the reply to starting a photo revival generation, which holds only a required id string.
 */
package com.landetia.android.app.components.network.backend.response.photorevival

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PhotoRevivalGenerateResponse(
        @SerialName("id")
        val id: String
) {
    companion object
}
