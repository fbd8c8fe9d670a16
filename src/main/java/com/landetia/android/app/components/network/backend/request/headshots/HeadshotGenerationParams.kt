package com.landetia.android.app.components.network.backend.request.headshots

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Who the headshots are of: the gender's API value and the age, each left out when not chosen. */
@Serializable
data class HeadshotGenerationParams(
        @SerialName("gender")
        val gender: String?,
        @SerialName("age")
        val age: Int?
) {
    companion object
}
