package markers

import app.wrap.SizedIterable
import app.wrap.TypedScope

/**
 * The marker component of the entity SceneReloadSystem makes when it starts loading a scene (its
 * [MARKER] is the component and its own type).
 */
class SceneReloadMarker private constructor() : TypedScope(SceneReloadMarker::class.java), SizedIterable {
    override fun size(): Int = componentId.value

    override fun elements(): Iterable<Any?> = listOf(this)

    companion object {
        @JvmField
        val MARKER = SceneReloadMarker()
    }
}
