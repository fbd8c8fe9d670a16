/*
 * Returns AiToolsLimitsResponseSerializer from serializer(), exposed only as KSerializer<*> to
 * whoever asks for it.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.KSerializer
import models.AiToolsLimitsResponseSerializer

class `AiToolsLimitsResponse$Companion` {
    fun serializer(): KSerializer<*> = AiToolsLimitsResponseSerializer
}
