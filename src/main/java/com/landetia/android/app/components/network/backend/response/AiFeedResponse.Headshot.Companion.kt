/*
 * Returns HeadshotSerializer, which the AiTemplateData sealed serializer also pairs with Headshot.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.KSerializer
import models.HeadshotSerializer

class `AiFeedResponse$Headshot$Companion` {
    fun serializer(): KSerializer<*> = HeadshotSerializer
}
