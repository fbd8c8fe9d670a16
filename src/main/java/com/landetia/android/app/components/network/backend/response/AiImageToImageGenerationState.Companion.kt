/*
 * Gives AiImageToImageGenerationStateSerializer through serializer(), returned as a star-projected
 * KSerializer<*> with no element type shown.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.KSerializer
import models.AiImageToImageGenerationStateSerializer

class `AiImageToImageGenerationState$Companion` {
    fun serializer(): KSerializer<*> = AiImageToImageGenerationStateSerializer
}
