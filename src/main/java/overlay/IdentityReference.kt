/*
 * Function object that returns its overlay argument unchanged, with one shared instance exposed to
 * Java as a static field.
 */
package overlay

import app.media13.Overlay

class IdentityReference : (Overlay) -> Overlay {
    override fun invoke(p1: Overlay): Overlay {
        return p1
    }

    companion object {
        @JvmField
        val IDENTITY = IdentityReference()
    }
}
