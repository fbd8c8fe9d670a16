package app.media13

import arrow.core.identity

/**
 * A named Overlay-to-Overlay function object that returns its argument via
 * identity.
 */
object IdentityOverlayReference : Function1<Overlay, Overlay> {
    override fun invoke(p1: Overlay): Overlay {
        return identity(p1)
    }
}
