/*
 * Returns ImageGenerationStateSerializer from serializer(), exposed as a star-projected
 * KSerializer<*> with no visible element type.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.KSerializer
import models.ImageGenerationStateSerializer

class `ImageGenerationState$Companion` {
    fun serializer(): KSerializer<*> = ImageGenerationStateSerializer
}
