/*
 * Returns GeneratePackResponseSerializer from serializer(), with its element type hidden behind
 * KSerializer<*>.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.KSerializer
import models.GeneratePackResponseSerializer

class `GeneratePackResponse$Companion` {
    fun serializer(): KSerializer<*> = GeneratePackResponseSerializer
}
