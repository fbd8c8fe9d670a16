/*
 * Returns AiFeedResponseSerializer from serializer(), exposed to callers only as a star-projected
 * KSerializer<*>.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.KSerializer
import models.AiFeedResponseSerializer

class `AiFeedResponse$Companion` {
    fun serializer(): KSerializer<*> = AiFeedResponseSerializer
}
