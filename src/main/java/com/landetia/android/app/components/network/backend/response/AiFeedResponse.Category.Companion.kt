/*
 * Hands back CategorySerializer from serializer(), typed as KSerializer<*> without an element
 * type.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.KSerializer
import models.CategorySerializer

class `AiFeedResponse$Category$Companion` {
    fun serializer(): KSerializer<*> = CategorySerializer
}
