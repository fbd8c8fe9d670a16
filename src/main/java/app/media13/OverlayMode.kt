package app.media13

import app.media13.OverlayModeSerializers
import kotlinx.serialization.KSerializer

/**
 * Returns the value held by OverlayModeSerializers.cachedSerializer rather than building a
 * serializer.
 */
class `OverlayMode$Companion` {
    fun serializer(): KSerializer<*> = OverlayModeSerializers.cachedSerializer.value
}
