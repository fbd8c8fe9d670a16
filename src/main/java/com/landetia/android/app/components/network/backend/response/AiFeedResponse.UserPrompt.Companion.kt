/*
 * Exposes UserPromptSerializer from serializer(); because the return type is KSerializer<*>,
 * callers get values back untyped.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.KSerializer
import models.UserPromptSerializer

class `AiFeedResponse$UserPrompt$Companion` {
    fun serializer(): KSerializer<*> = UserPromptSerializer
}
