/*
 * Returns MediaUploadResponseSerializer from serializer(); callers get KSerializer<*>, so any
 * decoded value comes back untyped.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.KSerializer
import models.MediaUploadResponseSerializer

class `MediaUploadResponse$Companion` {
    fun serializer(): KSerializer<*> = MediaUploadResponseSerializer
}
