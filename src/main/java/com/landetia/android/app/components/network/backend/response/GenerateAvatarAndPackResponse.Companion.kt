/*
 * Exposes GenerateAvatarAndPackResponseSerializer through serializer(); the KSerializer<*> return
 * type leaves decoded values untyped for callers.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.KSerializer
import models.GenerateAvatarAndPackResponseSerializer

class `GenerateAvatarAndPackResponse$Companion` {
    fun serializer(): KSerializer<*> = GenerateAvatarAndPackResponseSerializer
}
