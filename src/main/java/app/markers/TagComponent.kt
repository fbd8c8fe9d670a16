/*
 * Attaches a string value to an entity. Equality and hashing use only that string, and size()
 * reports the numeric id of the shared componentType rather than a count.
 */
package app.markers

import lists.ListBuilder
import app.wrap.ComponentId
import app.wrap.SizedIterable

/**
 * A component that attaches a String value to an entity.
 */
class TagComponent(val value: String) : SizedIterable {

    companion object {
        val componentType =
            GenericComponent(
                TagComponent::class.java
            )

        @JvmStatic
        fun of(value: String): TagComponent = TagComponent(value)
    }

    override fun size(): Int =
        (componentType.componentId as ComponentId).value

    override fun elements(): Iterable<*> =
        ListBuilder.build(this) as Iterable<*>

    override fun toString(): String =
        "Tag(value=$value)"

    override fun hashCode(): Int =
        value.hashCode()

    override fun equals(other: Any?): Boolean =
        other is TagComponent && this.value == other.value
}
