/*
 * Wraps an asset handle as a component value: getHandle returns the handle, elements yields the
 * instance itself as its only element, and size reports the component id taken from the class's
 * type holder.
 */
package app.extract

import app.asset3.AssetHandle
import app.event4.RenderHandleProvider
import app.wrap.SizedIterable
import glview.ClassTypeHolder

data class ExtractedMaterialHandle(private val handle: AssetHandle) : RenderHandleProvider, SizedIterable {

    private val typeId = TYPE_HOLDER.componentId.value


    override fun getHandle(): AssetHandle {
        return handle
    }

    override fun elements(): Iterable<SizedIterable> {
        return listOf(this);
    }

    override fun size(): Int {
        return typeId
    }

    companion object {
        /** Its component type, as the render world's queries name it. */
        val TYPE_HOLDER = ClassTypeHolder(ExtractedMaterialHandle::class.java)
    }
}
