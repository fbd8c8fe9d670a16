package app.tags

import app.wrap.SizedIterable
import app.wrap.TypedScope

/** Marks a layer entity of the story (the shape builder, DocumentSync, adds it). */
object LayerTag : TypedScope(LayerTag::class.java), SizedIterable {
    override fun size(): Int = componentId.value

    override fun elements(): Iterable<Any?> = listOf(this)
}
