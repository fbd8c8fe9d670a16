/*
 * Decodes the coin price of each AI tool operation as four required integers. The JSON keys
 * contain hyphens, which are not valid Kotlin names, so each property needs its @SerialName.
 */
package com.landetia.android.app.components.network.backend.response.coins

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AiToolsPrices(
        @SerialName("text-to-image-standard-1k")
        val textToImageStandard1k: Int,
        @SerialName("image-to-image-standard-1k")
        val imageToImageStandard1k: Int,
        @SerialName("image-upscale-1k-to-4k")
        val imageUpscale1kTo4k: Int,
        @SerialName("background-removal")
        val backgroundRemoval: Int
) {
    companion object
}
