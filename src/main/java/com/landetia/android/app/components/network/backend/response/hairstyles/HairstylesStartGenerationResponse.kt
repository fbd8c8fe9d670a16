/*
 * Decodes the reply to starting a hairstyle generation, which carries only one required id string.
 */
package com.landetia.android.app.components.network.backend.response.hairstyles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HairstylesStartGenerationResponse(
        @SerialName("id")
        val id: String
) {
    companion object
}
