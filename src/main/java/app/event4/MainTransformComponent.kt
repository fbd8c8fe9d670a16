/*
 * Wraps a TransformComponent as a SizedIterable whose only element is the wrapper itself, while
 * size() takes its count from the shared companion Config rather than from that element.
 */
package app.event4

import app.wrap.ComponentId
import app.wrap.SizedIterable
import components.Config
import transform.TransformComponent

data class MainTransformComponent(val transform: TransformComponent) : SizedIterable {
    override fun elements(): Iterable<*> {
        return listOf(this)
    }

    companion object {
        @JvmField
        val LOG = Config(MainTransformComponent::class.java)

        @JvmStatic
        fun of(transform: TransformComponent) = MainTransformComponent(transform)

        // Only checks the argument for null.
        @JvmStatic
        fun checkTransform(transform: TransformComponent) = Unit
    }

    override fun size(): Int {
        // The cast throws ClassCastException whenever LOG.value holds anything other than a
        // ComponentId.
        return (LOG.value as ComponentId).value
    }
}
