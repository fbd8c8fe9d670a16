package app.tags

import app.wrap.SizedIterable
import app.wrap.TypedScope

/** Marks a photo entity (the photo builder, EditRenderer, adds it). */
object PhotoLayerTag : TypedScope(PhotoLayerTag::class.java), SizedIterable {
    override fun size(): Int = componentId.value

    override fun elements(): Iterable<Any?> = listOf(this)
}
