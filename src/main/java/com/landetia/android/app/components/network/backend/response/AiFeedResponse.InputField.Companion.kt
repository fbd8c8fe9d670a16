/*
 * Returns InputFieldSerializer from serializer(), typed only as KSerializer<*>, leaving callers
 * without its element type.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.KSerializer
import models.InputFieldSerializer

class `AiFeedResponse$InputField$Companion` {
    fun serializer(): KSerializer<*> = InputFieldSerializer
}
