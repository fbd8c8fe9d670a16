/*
 * Gives ReelAudioTrack a companion whose serializer() returns ReelAudioTrackSerializer.
 */
package com.landetia.android.app.feature.reels.api.model

import app.reel.model.ReelAudioTrackSerializer
import kotlinx.serialization.KSerializer

class `ReelAudioTrack$Companion` {
    fun serializer(): KSerializer<*> = ReelAudioTrackSerializer
}
