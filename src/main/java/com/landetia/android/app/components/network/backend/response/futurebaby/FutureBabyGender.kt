/*
 * Decodes one gender option for future baby generation, an id paired with a title, both required.
 */
package com.landetia.android.app.components.network.backend.response.futurebaby

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FutureBabyGender(
        @SerialName("id")
        val id: String,
        @SerialName("title")
        val title: String
) {
    companion object
}
