package app.media13

import app.functional.ComposeHelpers

/**
 * A named Overlay-to-Overlay function object that returns its argument via
 * ComposeHelpers.identity.
 */
object IdentityOverlayReference : Function1<Overlay, Overlay> {
    override fun invoke(p1: Overlay): Overlay {
        return ComposeHelpers.identity(p1)
    }
}
