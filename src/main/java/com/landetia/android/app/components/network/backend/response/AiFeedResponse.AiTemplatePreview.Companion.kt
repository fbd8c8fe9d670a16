/*
 * Gives out AiTemplatePreviewSerializer through serializer(), as KSerializer<*>, so decoded values
 * come back untyped to callers.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.KSerializer
import models.AiTemplatePreviewSerializer

class `AiFeedResponse$AiTemplatePreview$Companion` {
    fun serializer(): KSerializer<*> = AiTemplatePreviewSerializer
}
