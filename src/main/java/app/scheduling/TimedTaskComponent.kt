/*
 * Holds an entity's executable tasks as one component, found through the companion key; priority
 * is read from that key's value as a ComponentId. The secondary constructor wraps a single
 * strategy and task pair in a one-element list.
 */
package app.scheduling

import app.markers.GenericComponent
import app.wrap.ComponentId
import app.wrap.SizedIterable
import lists.ListBuilder
import options.ItemList2
import util.ListUtils

data class TimedTaskComponent(val tasks: ItemList2<ExecutableTask>) : SizedIterable {
    val priority: Int = (key.value as ComponentId).value

    override fun elements(): Iterable<SizedIterable> = ListBuilder.build(this)

    override fun size(): Int = priority

    constructor(
        executionStrategy: PageIndexResult,
        timedTask: TransitionLifecycle
    ) : this(
        tasks = ListUtils.toItemList(arrayOf(ExecutableTask(executionStrategy, timedTask)))
    )

    companion object {
        // Type descriptor used to look up this component
        @JvmField
        val key = GenericComponent(TimedTaskComponent::class.java)
    }
}
