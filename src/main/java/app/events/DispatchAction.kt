/*
 * Runs one of several per-frame jobs chosen by kind, with a payload whose type the kind decides.
 * Kind 0 draws every entry of the SortedListCache resource through a MultiRoleWrapper, setting
 * each entry's camera before its items and resetting it after. Kind 1 rotates a DualQueue: it
 * drains and counts the events still in its last queue, logs any loss, and puts the emptied queue
 * back at the front. Any other kind does nothing in update.
 */
package app.events

import app.cache.SortedListCache
import app.coroutines.EffectContext
import app.event.base.EventSource
import app.events3.DualQueue
import app.exitdialog.RenderPhase
import app.format.StringFormatter
import app.injection.MultiRoleWrapper
import logging.Logger2
import systems.draberex.ClickListener
import strings.HashUtils
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The primary constructor is private, so kind and payload are always set together through one of
 * the two secondary constructors.
 */
class DispatchAction private constructor(val kind: Int, val payload: Any) : ClickListener {

    /**
     * Kind 1 takes as its payload the DualQueue whose queues update rotates.
     */
    constructor(queue: DualQueue) : this(1, queue)

    constructor(kind: Int) : this(
        kind,
        // Kind 12 leaves the handle's target null (its kind constructor waits in MultiRoleWrapperRoles.kt).
        if (kind == 2) ArrayList<Any>() else MultiRoleWrapper()
    )

    override fun update(context: EffectContext) {
        var count = 0

        when (kind) {
            0 -> {
                val resource = context.getResource(SortedListCache.typeKey)
                if (resource == null) {
                    // A missing cache is treated as an error rather than an empty frame, and the
                    // message names the cache's type.
                    throw IllegalStateException(HashUtils.appendClassName(SortedListCache.typeKey.type, "No such resource: "))
                }
                val entries = (resource as SortedListCache).entries.values as Collection<RenderPhase>
                for (entity in entries) {
                    val target = entity.camera.camera
                    val handle = payload as MultiRoleWrapper
                    // The camera is set once per entry, before any of that entry's items is drawn.
                    handle.applyCamera(target)

                    for (version in entity.items) {
                        val indexBuffer = version.indexBuffer
                        val textures = version.textures
                        val vertexArray = version.vertexArray
                        val uniformArray = version.uniformArray
                        val program = version.program
                        // Items without an index buffer are drawn as plain vertex arrays; indexed
                        // items go to drawElements with the same arguments plus the index buffer.
                        if (indexBuffer == null) {
                            val blend = version.blendEnabled
                            handle.drawArrays(program, uniformArray, vertexArray, version.vertexBuffer, version.size, version.drawMode, blend, textures)
                            continue
                        }
                        val blend = version.blendEnabled
                        handle.drawElements(program, uniformArray, vertexArray, version.vertexBuffer, indexBuffer, version.size, version.drawMode, blend, textures)
                    }

                    // Called after every item of the entry, so the next entry starts from a reset
                    // camera before its own is applied.
                    handle.resetCamera()
                }
            }

            1 -> {
                val dualQueue = payload as DualQueue
                val queues = dualQueue.queues
                // Events left in the retired queue (sent two frames ago) are dropped; the emptied queue is reused at the front
                val aQueue = queues.removeLast() as ConcurrentLinkedQueue<EventSource?>
                // Each poll removes one event, so count ends as the number of events dropped; an
                // empty queue gives 0 and writes no log line.
                while (!aQueue.isEmpty()) {
                    aQueue.poll()
                    count++
                }
                if (count > 0) {
                    // Logs only when events were dropped, with the count, for example "Lost 3
                    // events".
                    Logger2.log(StringFormatter.surround(count, "Lost ", " events"), null, "Events", 2)
                }
                // The same queue object goes back in, so the number of queues in the deque is
                // unchanged after each rotation.
                queues.addFirst(aQueue)
            }

            // Kind 2's branch (collecting selection events) waits in DispatchActionRoles.kt.
            else -> {}
        }
    }
}
