/*
 * Hands back AndroidConfigResponseSerializer through serializer(), typed as KSerializer<*> so its
 * value type is not visible.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.KSerializer
import models.AndroidConfigResponseSerializer

class `AndroidConfigResponse$Companion` {
    fun serializer(): KSerializer<*> = AndroidConfigResponseSerializer
}
