/*
 * Exposes HeadshotImageSerializer through serializer(), returned as KSerializer<*> so its value
 * type is not visible.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.KSerializer
import models.HeadshotImageSerializer

class `AiFeedResponse$HeadshotImage$Companion` {
    fun serializer(): KSerializer<*> = HeadshotImageSerializer
}
