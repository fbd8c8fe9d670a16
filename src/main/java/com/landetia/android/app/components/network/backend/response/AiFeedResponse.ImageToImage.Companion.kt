/*
 * Returns ImageToImageSerializer from serializer(); the sealed AiTemplateData serializer also uses
 * it for the ImageToImage subtype.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.KSerializer
import models.ImageToImageSerializer

class `AiFeedResponse$ImageToImage$Companion` {
    fun serializer(): KSerializer<*> = ImageToImageSerializer
}
