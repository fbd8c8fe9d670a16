package app.extract

import app.wrap.SizedIterable
import glview.ClassTypeHolder
import render.camera.Camera

data class ExtractedCamera(val camera: Camera) : SizedIterable {

    /** The component id the holder took, the same for every instance. */
    private val typeId = TYPE_HOLDER.componentId.value

    override fun elements(): Iterable<SizedIterable> {
        return listOf(this)
    }

    override fun size(): Int {
        // Reports the class type id, the same for every instance, not a count.
        return typeId
    }

    companion object {
        /** Its component type, as the render world's queries name it. */
        val TYPE_HOLDER = ClassTypeHolder(ExtractedCamera::class.java)
    }
}
