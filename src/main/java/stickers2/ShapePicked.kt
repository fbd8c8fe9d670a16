/*
 * Sticker event carrying the vector shape that was picked.
 */
package stickers2

import app.datatypes.VectorPath

data class ShapePicked(val shape: VectorPath) : StickerEvent
