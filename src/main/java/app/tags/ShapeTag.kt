package app.tags

import app.wrap.SizedIterable
import app.wrap.TypedScope

/** Marks a shape entity (the shape builder, DocumentSync, adds it). */
object ShapeTag : TypedScope(ShapeTag::class.java), SizedIterable {
    override fun size(): Int = componentId.value

    override fun elements(): Iterable<Any?> = listOf(this)
}
