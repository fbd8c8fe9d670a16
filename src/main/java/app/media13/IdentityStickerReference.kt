package app.media13

import app.functional.ComposeHelpers

/**
 * A named StickerMediaType function object that returns its argument via ComposeHelpers.identity.
 */
object IdentityStickerReference : Function1<StickerMediaType, StickerMediaType> {
    override fun invoke(p1: StickerMediaType): StickerMediaType {
        return ComposeHelpers.identity(p1)
    }
}
