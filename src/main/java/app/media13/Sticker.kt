/*
 * Gives Sticker a companion whose serializer() returns StickerSerializer.
 */
package app.media13

import app.media13.StickerSerializer
import kotlinx.serialization.KSerializer

class `Sticker$Companion` {
    fun serializer(): KSerializer<*> = StickerSerializer
}
