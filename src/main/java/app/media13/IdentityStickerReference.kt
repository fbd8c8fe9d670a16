package app.media13

import arrow.core.identity

/**
 * A named StickerMediaType function object that returns its argument via identity.
 */
object IdentityStickerReference : Function1<StickerMediaType, StickerMediaType> {
    override fun invoke(p1: StickerMediaType): StickerMediaType {
        return identity(p1)
    }
}
