/*
 * Gives LimitDetailsSerializer through serializer(), typed only as KSerializer<*> for callers.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.KSerializer
import models.LimitDetailsSerializer

class `LimitDetails$Companion` {
    fun serializer(): KSerializer<*> = LimitDetailsSerializer
}
