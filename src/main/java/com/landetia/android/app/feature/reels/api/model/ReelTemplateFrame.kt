/*
 * Gives ReelTemplateFrame a companion whose serializer() returns ReelTemplateFrameSerializer.
 */
package com.landetia.android.app.feature.reels.api.model

import app.reel.model.ReelTemplateFrameSerializer
import kotlinx.serialization.KSerializer

class `ReelTemplateFrame$Companion` {
    fun serializer(): KSerializer<*> = ReelTemplateFrameSerializer
}
