/*
 * Hands back ImageToVideoSerializer, which also serves as the ImageToVideo entry in the
 * AiTemplateData sealed serializer.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.KSerializer
import models.ImageToVideoSerializer

class `AiFeedResponse$ImageToVideo$Companion` {
    fun serializer(): KSerializer<*> = ImageToVideoSerializer
}
