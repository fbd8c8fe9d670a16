/*
 * Gives Reel a companion whose serializer() returns ReelSerializer.
 */
package com.landetia.android.app.feature.reels.api.model

import app.reel.model.ReelSerializer
import kotlinx.serialization.KSerializer

class `Reel$Companion` {
    fun serializer(): KSerializer<*> = ReelSerializer
}
