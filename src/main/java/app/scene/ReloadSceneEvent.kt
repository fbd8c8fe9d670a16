/*
 * Event asking for a scene to be reloaded, carrying a completion callback; every instance is
 * routed on one ClassTag built from this class.
 */
package app.scene

import app.datatypes.MediaScene
import app.event.AppScope
import app.event.base.EventSource
import app.event.key.ClassTag

/**
 * Event signaling that scene should be reloaded
 */

data class ReloadSceneEvent(val scene: MediaScene, val onComplete: () -> Unit) :
    EventSource {
    val logger: ClassTag = LOGGER
    override val queue: AppScope
        get() = logger

    companion object {
        val LOGGER: ClassTag = ClassTag(ReloadSceneEvent::class.java)
    }
}
