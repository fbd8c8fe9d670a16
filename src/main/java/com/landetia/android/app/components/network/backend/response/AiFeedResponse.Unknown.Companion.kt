/*
 * Returns UnknownSerializer, which also handles the Unknown subtype inside the sealed
 * AiTemplateData serializer.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.KSerializer
import models.UnknownSerializer

class `AiFeedResponse$Unknown$Companion` {
    fun serializer(): KSerializer<*> = UnknownSerializer
}
