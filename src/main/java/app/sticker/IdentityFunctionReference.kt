/*
 * Maps each sticker media type to itself, as a reusable function object.
 */
package app.sticker

import app.media13.StickerMediaType

object IdentityFunctionReference : (StickerMediaType) -> StickerMediaType {
    override fun invoke(it: StickerMediaType): StickerMediaType {
        return it
    }
}
