/*
 * Returns BackgroundSerializer, imported from models, as an untyped KSerializer<*> from
 * serializer().
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.KSerializer
import models.BackgroundSerializer

class `AiFeedResponse$Background$Companion` {
    fun serializer(): KSerializer<*> = BackgroundSerializer
}
