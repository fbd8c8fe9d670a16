/*
 * Returns AiImageToImageGenerationDataSerializer from serializer(); callers receive only
 * KSerializer<*> and cannot see which type it reads or writes.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.KSerializer
import models.AiImageToImageGenerationDataSerializer

class `AiImageToImageGenerationData$Companion` {
    fun serializer(): KSerializer<*> = AiImageToImageGenerationDataSerializer
}
