/*
 * Decodes the reply to starting an AI video generation, a body holding just one required id
 * string.
 */
package com.landetia.android.app.components.network.backend.response.aivideos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StartAiVideoGenerationResponse(
    @SerialName("id")
    val id: String
) {
    companion object
}
