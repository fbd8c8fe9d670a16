/*
 * Exposes BannerSerializer through serializer(), with its value type hidden behind KSerializer<*>.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.KSerializer
import models.BannerSerializer

class `AiFeedResponse$Banner$Companion` {
    fun serializer(): KSerializer<*> = BannerSerializer
}
