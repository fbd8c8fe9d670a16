/*
 * Gives InputImagesSerializer through serializer(), exposed as a star-projected KSerializer<*>
 * with no visible value type.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.KSerializer
import models.InputImagesSerializer

class `AiFeedResponse$InputImages$Companion` {
    fun serializer(): KSerializer<*> = InputImagesSerializer
}
