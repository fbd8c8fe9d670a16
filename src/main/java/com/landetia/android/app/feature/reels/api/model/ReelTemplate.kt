/*
 * Gives ReelTemplate a companion whose serializer() returns ReelTemplateSerializer.
 */
package com.landetia.android.app.feature.reels.api.model

import app.reel.model.ReelTemplateSerializer
import kotlinx.serialization.KSerializer

class `ReelTemplate$Companion` {
    fun serializer(): KSerializer<*> = ReelTemplateSerializer
}
