/*
 * Holds the start and end camera, image handles, layer sets and rectangle of a transition, and
 * reports its type key's id as its own id.
 */
package app.transition

import app.asset3.WeakHandle
import app.ecs.EntityId
import app.ids.IdSource
import app.mesh.Rectangle
import java.util.BitSet

class TransitionResource(
    val startCamera: EntityId,
    val endCamera: EntityId,
    val startImage: WeakHandle,
    val endImage: WeakHandle,
    val startLayers: BitSet,
    val endLayers: BitSet,
    val rectangle: Rectangle
) : IdSource {

    /**
     * Read from TYPE once at construction, so every instance returns the same value from nextId.
     */
    val typeId: Int = TYPE.id

    override fun nextId(): Int {
        return this.typeId
    }

    /**
     * Nothing is freed here; the fields are only held by reference.
     */
    override fun release() {
    }

    companion object {
        @JvmField
        val TYPE: TransitionLoaderFactory = TransitionLoaderFactory(TransitionResource::class.java)
    }
}
