package app.scheduling

import config.Config
import app.wrap.ComponentId
import app.wrap.SizedIterable
import lists.ListBuilder
import options.ItemList2
import util.ListUtils

data class TimedTaskComponent(val tasks: ItemList2<*>) : SizedIterable {
    /**
     * Read from the key's type as a ComponentId, not from the task list. size() returns this
     * value, not the number of tasks.
     */
    val priority: Int = (key.type as ComponentId).componentId

    override fun elements(): Iterable<SizedIterable> = ListBuilder.asIterable(this)

    override fun size(): Int = priority

    /**
     * Wraps one strategy and task into a single-element task list.
     */
    constructor(
        executionStrategy: PageIndexResult,
        timedTask: AsyncEcsContext
    ) : this(
        tasks = ListUtils.toItemList(arrayOf(ExecutableTask(executionStrategy, timedTask)))
    )

    companion object {
        // Type descriptor used to look up this component
        @JvmField
        val key = Config(TimedTaskComponent::class.java)
    }
}
