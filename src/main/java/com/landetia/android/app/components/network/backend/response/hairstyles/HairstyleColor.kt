/*
 * Decodes one hairstyle color: an id with its hex value, which is kept as a raw string and not
 * parsed here.
 */
package com.landetia.android.app.components.network.backend.response.hairstyles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HairstyleColor(
        @SerialName("id")
        val id: String,
        @SerialName("hexValue")
        val hexValue: String
) {
    companion object
}
