/*
 * Returns AiGenerationStatusSerializer from serializer(), typed as KSerializer<*> so the
 * serialized type stays hidden.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.KSerializer
import models.AiGenerationStatusSerializer

class `AiGenerationStatus$Companion` {
    fun serializer(): KSerializer<*> = AiGenerationStatusSerializer
}
