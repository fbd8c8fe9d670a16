package ecs

import app.wrap.SizedIterable

/**
 * An entity's component as the transform code writes it: [typeId] is its type's component id and
 * [components] the bundle it adds. It is the world's [SizedIterable] under these names.
 */
interface Component : SizedIterable {
    val typeId: Int
    fun components(): Iterable<Component>

    override fun size(): Int = typeId
    override fun elements(): Iterable<*> = components()
}
