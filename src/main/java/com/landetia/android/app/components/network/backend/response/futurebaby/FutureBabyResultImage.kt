/*
 * Decodes one future baby image, used both for the parents' inputs and for the results, with a
 * required url and lock flag.
 */
package com.landetia.android.app.components.network.backend.response.futurebaby

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FutureBabyResultImage(
        @SerialName("id")
        val id: String,
        @SerialName("url")
        val url: String,
        @SerialName("isLocked")
        val isLocked: Boolean
) {
    companion object
}
