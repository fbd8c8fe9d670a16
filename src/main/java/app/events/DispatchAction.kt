package app.events

import app.animation.easing.SwitchFunction1
import app.cache.SortedListCache
import app.collections.SequenceOps
import app.coroutines.EffectContext
import app.ecs.system.ActionLambda
import app.event.base.EventSource
import app.events3.DualQueue
import app.export2.LayerLevelComponent
import app.format.StringFormatter
import app.gesture.SelectionGestureEvent
import app.gesture.SelectionState
import app.info.TextBoundsComponent
import app.injection.MultiRoleWrapper
import app.markers.SelectionInfoComponent
import cutout.ActionDispatcher
import ecs.ClickableModifiers
import logging.Logger2
import query.QueryResult1
import selection.SelectionTarget
import systems.draberex.ClickListener
import tree.Parent
import util.HashUtils
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The kind value decides which branch execute runs and how payload is cast: 0 draws, 1 rotates a
 * DualQueue, any other value collects selection events.
 */
class DispatchAction private constructor(val kind: Int, val payload: Any) : ClickListener {

    constructor(queue: DualQueue) : this(1, queue)

    /**
     * Kind 2 gets an event list, and every other kind gets a draw handle.
     */
    constructor(kind: Int) : this(
        kind,
        if (kind == 2) ArrayList<Any>() else MultiRoleWrapper(12)
    )

    override fun update(context: EffectContext) {
        var count = 0
        var selectionState: SelectionState? = null

        when (kind) {
            0 -> {
                val resource = context.getResource(SortedListCache)
                if (resource == null) {
                    // A draw pass cannot run without the sorted list cache, so it fails fast here.
                    throw IllegalStateException(HashUtils.appendClassName(SortedListCache.type as Class<*>, "No such resource: "))
                }
                val entries = (resource as SortedListCache).entries.values
                for (entity in entries) {
                    val target = entity.camera.target
                    val handle = payload as MultiRoleWrapper
                    // Each entity's draws go between begin and end on its camera target.
                    handle.begin(target)

                    for (version in entity.draws) {
                        val indexBuffer = version.indexBuffer
                        val textures = version.textures
                        val vertexArray = version.vertexArray
                        val uniformArray = version.uniformArray
                        val program = version.program
                        // Draws without an index buffer use drawArrays. All others use
                        // drawElements.
                        if (indexBuffer == null) {
                            val blend = version.blendEnabled
                            handle.drawArrays(program, uniformArray, vertexArray, version.vertexBuffer, version.size, version.drawMode, blend, textures)
                            continue
                        }
                        val blend = version.blendEnabled
                        handle.drawElements(program, uniformArray, vertexArray, version.vertexBuffer, indexBuffer, version.size, version.drawMode, blend, textures)
                    }

                    handle.end()
                }
            }

            1 -> {
                val dualQueue = payload as DualQueue
                val queues = dualQueue.queues
                // Events left in the retired queue move to the next one; the emptied queue is reused at the front
                val aQueue = queues.removeLast() as ConcurrentLinkedQueue<EventSource>
                while (!aQueue.isEmpty()) {
                    val event = aQueue.poll() as EventSource
                    (queues.getLast() as ConcurrentLinkedQueue<EventSource>).add(event)
                    count++
                }
                if (count > 0) {
                    // Logs only when events were moved, with the count, for example "Lost 3
                    // events".
                    Logger2.log(StringFormatter.surround(count, "Lost ", " events"), null, "Events", 2)
                }
                queues.addFirst(aQueue)
            }

            else -> {
                val selectionEvents = context.events(SelectionGestureEvent.key).iterator()
                val list = payload as ArrayList<SelectionGestureEvent>
                while (selectionEvents.hasNext()) {
                    list.add(selectionEvents.next() as SelectionGestureEvent)
                }

                val opEffect = ClickableModifiers.queryAll(context, SelectionTarget.TYPE, ActionLambda(19))
                val aOpEffect = SequenceOps.firstOrNull(opEffect) as QueryResult1?
                if (aOpEffect != null) {
                    val entity = aOpEffect.entity
                    if (entity != null) {
                        val bOpEffect = ClickableModifiers.queryPair(context, entity, SelectionInfoComponent.TYPE, Parent.TYPE, ActionDispatcher(20))
                        if (bOpEffect != null) {
                            val selectionInfo = bOpEffect.firstComponent as SelectionInfoComponent
                            val parentEntity = (bOpEffect.secondComponent as Parent).getEntity()
                            val cOpEffect = ClickableModifiers.queryEntity(context, parentEntity, LayerLevelComponent.TYPE, SwitchFunction1(14))
                            if (cOpEffect != null) {
                                val layerLevel = cOpEffect.firstComponent as LayerLevelComponent
                                val dOpEffect = ClickableModifiers.queryEntity(context, parentEntity, TextBoundsComponent.TYPE, SwitchFunction1(14))
                                // Text bounds are optional. Their presence sets both flags passed
                                // to SelectionState.
                                var textBounds = null as TextBoundsComponent?
                                if (dOpEffect != null) {
                                    textBounds = dOpEffect.firstComponent as TextBoundsComponent
                                }
                                selectionState = SelectionState(
                                    layerLevel.getIdentifier(),
                                    selectionInfo.getQuad(),
                                    selectionInfo.getTransform(),
                                    textBounds != null,
                                    textBounds != null
                                )
                            }
                        }
                        // Every collected event is notified. The state stays null when the
                        // selection info, parent or layer level is missing.
                        val events = list
                        for (i in events.indices) {
                            val event = events[i]
                            event.onSelection(selectionState)
                        }
                    }
                }
            }
        }
    }
}
