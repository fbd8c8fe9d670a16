/*
 * Gives ReelTransition a companion whose serializer() returns ReelTransitionSerializer.
 */
package com.landetia.android.app.feature.reels.api.model

import app.reel.model.ReelTransitionSerializer
import kotlinx.serialization.KSerializer

class `ReelTransition$Companion` {
    fun serializer(): KSerializer<*> = ReelTransitionSerializer
}
