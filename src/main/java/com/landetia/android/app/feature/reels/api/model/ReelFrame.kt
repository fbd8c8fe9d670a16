/*
 * Gives ReelFrame a companion whose serializer() returns ReelFrameSerializer.
 */
package com.landetia.android.app.feature.reels.api.model

import app.reel.model.ReelFrameSerializer
import kotlinx.serialization.KSerializer

class `ReelFrame$Companion` {
    fun serializer(): KSerializer<*> = ReelFrameSerializer
}
