/*
 * Gives ReelSceneConfig a companion whose serializer() returns ReelSceneConfigSerializer.
 */
package com.landetia.android.app.feature.reels.api.model

import app.reel.model.ReelSceneConfigSerializer
import kotlinx.serialization.KSerializer

class `ReelSceneConfig$Companion` {
    fun serializer(): KSerializer<*> = ReelSceneConfigSerializer
}
