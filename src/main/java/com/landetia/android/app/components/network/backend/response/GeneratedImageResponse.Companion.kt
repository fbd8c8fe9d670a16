/*
 * Hands back GeneratedImageResponseSerializer through serializer(), typed as KSerializer<*>
 * without naming what it serializes.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.KSerializer
import models.GeneratedImageResponseSerializer

class `GeneratedImageResponse$Companion` {
    fun serializer(): KSerializer<*> = GeneratedImageResponseSerializer
}
