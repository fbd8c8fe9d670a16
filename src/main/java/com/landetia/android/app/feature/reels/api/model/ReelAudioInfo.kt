/*
 * Gives ReelAudioInfo a companion whose serializer() returns ReelAudioInfoSerializer.
 */
package com.landetia.android.app.feature.reels.api.model

import app.reel.model.ReelAudioInfoSerializer
import kotlinx.serialization.KSerializer

class `ReelAudioInfo$Companion` {
    fun serializer(): KSerializer<*> = ReelAudioInfoSerializer
}
