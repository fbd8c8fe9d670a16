/*
 * Decodes one hairstyle generation image with a required id, url and isLocked flag. It has the
 * same shape as the other result image types but is a separate type.
 */
package com.landetia.android.app.components.network.backend.response.hairstyles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GenerationImage(
        @SerialName("id")
        val id: String,
        @SerialName("url")
        val url: String,
        @SerialName("isLocked")
        val isLocked: Boolean
) {
    companion object
}
