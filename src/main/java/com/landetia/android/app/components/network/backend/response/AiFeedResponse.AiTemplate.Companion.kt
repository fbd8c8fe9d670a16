/*
 * Returns AiTemplateSerializer from serializer(), typed only as KSerializer<*>, so callers see no
 * element type.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.KSerializer
import models.AiTemplateSerializer

class `AiFeedResponse$AiTemplate$Companion` {
    fun serializer(): KSerializer<*> = AiTemplateSerializer
}
