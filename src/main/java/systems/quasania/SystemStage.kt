/*
 * Stage that runs its systems on a coroutine scope built from a SingleThreadDispatcher, a
 * CoroutineHandlerElement and its name, and then applies pending world changes. Both onEnter and
 * onExit first build the WorldQueryResolver from world.updateGraph(events) if none exists yet and
 * install a handler made from it. onExit then updates each system with that resolver. Each pass
 * then calls deferredQueue.run() and, while running is true, calls runCommands. runCommands
 * settles freed entity ids before draining the command queue, and release cancels the scope.
 */
package systems.quasania

import app.coroutines2.CoroutineHandlerElement
import app.coroutines2.SystemScope
import app.dispatch.SingleThreadDispatcher
import app.ecs.EntityId
import app.functions2.StageLifecycle
import app.query.WorldQueryResolver
import app.util4.AppUtils
import commands.CommandBuffer
import app.ecs.World
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import systems.draberex.ClickListener
import utils.updateGraph

class SystemStage(name: String) : StageLifecycle {

    val deferredQueue = SingleThreadDispatcher()
    val tasks = CoroutineHandlerElement()
    val scope: CoroutineScope = CoroutineScope(
        deferredQueue + tasks + CoroutineName(name)
    )

    val dispatcher = SystemScope(scope)
    val systems = ArrayList<ClickListener>()

    var queryResolver: WorldQueryResolver? = null
    var running = true
    val events = CommandBuffer(23)

    override fun onEnter(world: World) {
        if (queryResolver == null) {
            val resolver = world.updateGraph(events)
            queryResolver = resolver
            tasks.setHandler(AppUtils.createHandler(resolver))
        }
        deferredQueue.run()
        if (running) {
            runCommands(world)
        }
    }

    override fun onExit(world: World) {
        val queryResolver = queryResolver ?: world.updateGraph(events).also {
            this.queryResolver = it
            tasks.setHandler(AppUtils.createHandler(it))
        }
        systems.forEach { it.update(queryResolver) }
        deferredQueue.run()
        if (running) {
            runCommands(world)
        }
    }

    fun runCommands(world: World) {
        val store = world.entityStore
        val slots = store.value
        val freeSlots = store.freeIndices

        freeSlots.forEach { index ->
            if (slots.size > index) {
                //slot exists, bump its generation
                slots[index] = slots[index].let { EntityId(it.index, it.generation + 1) }
            } else if (slots.size == index) {
                //next id, insert new
                slots.add(EntityId(index, 0))
            } else {
                //fill gaps
                while (slots.size < index) {
                    // Gap slots get generation 1 and the freed index gets 0: size 2 with free
                    // index 4 appends (2,1), (3,1), then (4,0).
                    slots.add(EntityId(slots.size, 1))
                }
                slots.add(EntityId(index, 0))
            }
        }
        // Cleared so the next pass does not bump the same indices again.
        freeSlots.clear()

        // Emptiness is rechecked on each turn, so anything added to the queue during onEvent is
        // also handled before returning.
        while (events.queue.isNotEmpty()) {
            val event = events.queue.poll()
            event?.onEvent(world)
        }
    }

    override fun release() {
        scope.cancel()
    }
}
