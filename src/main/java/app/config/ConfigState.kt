package app.config

import app.ecs.ComponentType
import app.wrap.ComponentId
import app.wrap.SizedIterable

/**
 * Whether an entity is shown, as set on the entity itself: a camera bundle starts [DEFAULT] (shown), and the
 * transition system switches its cameras off and on with it. What is drawn follows [ComputedVisibility].
 */
data class ConfigState(val enabled: Boolean) : SizedIterable {

    /** The component type is the companion itself, as the queries name it. */
    companion object : ComponentType<ConfigState>(ConfigState::class.java) {
        /** An entity is shown unless something switches it off. */
        const val defaultEnabled = true

        @JvmField
        val DEFAULT = ConfigState(defaultEnabled)
    }

    override fun size(): Int = (componentId as ComponentId).value

    override fun elements(): Iterable<*> = listOf(this)
}
