/*
 * Hands out one fixed id: each instance copies the companion factory's id into size when it is
 * built, nextId returns that same number on every call, and release does nothing.
 */
package app.event4

import app.ids.IdSource
import app.transition.TransitionLoaderFactory

data class RenderAreaViewPort(val viewPort: IntArray) : IdSource {
    @JvmField
    val size: Int = LOG.id
    override fun release() {}
    override fun nextId(): Int {
        return size
    }

    companion object {
        @JvmField
        val LOG = TransitionLoaderFactory(RenderAreaViewPort::class.java)
    }
}
