package camera2.markers

import app.wrap.SizedIterable
import app.wrap.TypedScope

/** Marks the remove-background scene's camera (SceneSystem adds it beside the camera bundle). */
object MainCamera : TypedScope(MainCamera::class.java), SizedIterable {
    override fun size(): Int = componentId.value

    override fun elements(): Iterable<Any?> = listOf(this)
}
