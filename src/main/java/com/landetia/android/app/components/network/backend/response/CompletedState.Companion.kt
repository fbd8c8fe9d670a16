/*
 * Returns CompletedStateSerializer from serializer(), typed only as a star-projected
 * KSerializer<*>.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.KSerializer
import models.CompletedStateSerializer

class `CompletedState$Companion` {
    fun serializer(): KSerializer<*> = CompletedStateSerializer
}
