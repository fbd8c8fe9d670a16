package app.config

import app.ecs.ComponentType
import app.wrap.ComponentId
import app.wrap.SizedIterable

/** Whether an entity is drawn: its own [ConfigState] as the visibility pass hands it down the tree. */
data class ComputedVisibility(val visible: Boolean) : SizedIterable {

    /** The component type is the companion itself, as the queries name it. */
    companion object : ComponentType<ComputedVisibility>(ComputedVisibility::class.java)

    override fun size(): Int = (componentId as ComponentId).value

    override fun elements(): Iterable<*> = listOf(this)
}
