/*
 * Hands back AiImageToImageGenerationSerializer through serializer(), with its element type erased
 * to a star projection for callers.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.KSerializer
import models.AiImageToImageGenerationSerializer

class `AiImageToImageGeneration$Companion` {
    fun serializer(): KSerializer<*> = AiImageToImageGenerationSerializer
}
