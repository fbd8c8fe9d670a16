/*
 * Holds a RemoveBgScene as an IdSource whose nextId always returns the one id read from the
 * companion logger at construction. release does nothing.
 */
package app.removebg2

import app.ids.IdSource
import app.removebg.model.RemoveBgScene
import app.transition.TransitionLoaderFactory

data class RemoveBgSceneHolder(
    val scene: RemoveBgScene
) : IdSource {

    private val typeId = logger.id

    override fun nextId() = typeId
    override fun release() {
        //NO-OP
    }

    companion object {
        val logger = TransitionLoaderFactory(RemoveBgSceneHolder::class.java)
    }
}
