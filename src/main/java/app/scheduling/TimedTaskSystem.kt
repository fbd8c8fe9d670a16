/*
 * Runs one of several per-update routines chosen by kind, each working through the EffectContext's
 * resources, events, commands and queries. Kind 1 makes start and end framebuffer images from a
 * Resolution, two render-target entities on newly allocated layer bits, and a TransitionResource
 * linking them. Kind 2 turns the last render-area size change into a viewport resource, and kind 0
 * drives every TimedTaskComponent task through setup, execute and teardown using the Time
 * resource. Remaining kinds keep a listener map from subscribe and unsubscribe events and pass
 * elapsed time to each listener; state persists between update calls.
 */
package app.scheduling

import app.asset.SessionManager
import app.core4.DispatchHandler
import app.datatypes.Resolution
import app.datatypes.Uri2
import app.datatypes.checkUriCompanion
import app.markers.RenderLayersComponent
import app.mesh.Rectangle
import app.render.LayerIdAllocator
import app.render.RenderLayerProvider
import app.render.TextureTarget
import app.support.AppHelpers
import app.texture.FramebufferImageAssetConfig
import app.transition.TransitionResource
import assets.Image
import geometry.toDimensions
import kotlin.reflect.typeOf
import app.coroutines.EffectContext
import app.ecs.EntityId
import app.event4.RenderAreaSizeChangedEvent
import app.event4.RenderAreaViewPort
import app.timeline2.Time
import app.playback.events.SubscribeTimeChangesEvent
import app.playback.events.UnsubscribeTimeChangesEvent
import app.util3.FailureException
import filters.QueryFilter
import kotlin.time.Duration
import lambdas.QueryLambdas
import modifiers.ClickableModifiers
import strings.HashUtils
import systems.draberex.ClickListener

// Each kind runs a different system; state holds that system's data.
class TimedTaskSystem : ClickListener {
    /**
     * Fixed at construction; picks the branch that update runs.
     */
    val kind: Int
    /**
     * Resolution for kind 1, RenderAreaSizeChangedEvent for kind 2, HashMap for kind 5, HashSet
     * for any other kind passed to the Int constructor.
     */
    val state: Any

    /**
     * Only kinds 2, 3 and 5 get dedicated state here (kind 3's, and the kind 4 constructor, wait in
     * TimedTaskSystemRoles.kt). Any other value gets a HashSet of started entity and task pairs.
     * run() casts state per kind, so kinds 1 and 4 must be built with the other constructors.
     */
    constructor(resolution: Resolution) {
        this.kind = 1
        this.state = resolution
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> {
                // Only seeds the loop in update; an update with no events returns early, so this
                // zero size is never turned into a viewport.
                this.state = RenderAreaSizeChangedEvent(0, 0)
            }
            5 -> {
                // Maps listener ids to callbacks, filled and emptied by subscribe and unsubscribe
                // events in update's default branch.
                this.state = HashMap<Any?, Any?>()
            }
            else -> {
                // The started set used by kind 0, holding entity and task pairs whose setup has
                // run and whose teardown has not.
                this.state = HashSet<Pair<EntityId, ExecutableTask>>()
            }
        }
    }

    override fun update(ctx: EffectContext) {
        when (kind) {
            1 -> {
                // This is the stored Resolution, which sizes both images, both render targets and
                // the transition rectangle.
                val currentEntity = state as Resolution
                val queue = ctx.commands()
                val managerKey = SessionManager.logger
                // SessionManager and the render layer allocator are both required. Either one missing throws
                // IllegalStateException.
                val manager = (ctx.getResource(managerKey)
                    ?: throw IllegalStateException(
                        HashUtils.withClassName(managerKey.type as Class<*>, "No such resource: ")
                    )) as SessionManager
                // The resource found here is later cast to LayerIdAllocator, so a provider of
                // another type throws ClassCastException.
                val inputsKey = RenderLayerProvider.KEY
                val inputs = (ctx.getResource(inputsKey)
                    ?: throw IllegalStateException(
                        HashUtils.withClassName(inputsKey.type as Class<*>, "No such resource: ")
                    ))
                val startDims = currentEntity.toDimensions()
                // The start and end images share the resolution's dimensions and differ only by
                // tag.
                val startConfig = FramebufferImageAssetConfig(startDims, "start", "Transition")
                val uri2Ref = Uri2.Companion
                uri2Ref.checkUriCompanion()
                val startHandle = manager.createHandle(typeOf<Image>(), "", startConfig)
                val endDims = currentEntity.toDimensions()
                val endConfig = FramebufferImageAssetConfig(endDims, "end", "Transition")
                val endHandle = manager.createHandle(typeOf<Image>(), "", endConfig)
                val allocator = inputs as LayerIdAllocator
                // Two allocateBit calls, one per entity. The same bit sets go into each entity's
                // RenderLayersComponent and into TransitionResource, so the resource records the
                // layers each entity uses.
                val startLayerBits = allocator.allocateBit().bitSet
                val endLayerBits = allocator.allocateBit().bitSet
                val imageSource = TextureTarget(startHandle)
                val width = currentEntity.width
                val height = currentEntity.height
                // A width-by-height render target that draws into the start image; the end target
                // below draws into the end image.
                val target = DispatchHandler.createTargetWithOptions(width, height, imageSource)
                val startEntity = queue.createWith(target, RenderLayersComponent(startLayerBits))
                    .entity
                val endImageSource = TextureTarget(endHandle)
                val endTarget = DispatchHandler.createTargetWithOptions(width, height, endImageSource)
                val endEntity = queue.createWith(endTarget, RenderLayersComponent(endLayerBits))
                    .entity
                // Bundles both entities, the unwrapped image handles, both layer bit sets and a
                // rectangle of the resolution; a 1920 by 1080 resolution gives Rectangle(1920f,
                // 1080f).
                val transitionResource = TransitionResource(
                    startEntity,
                    endEntity,
                    AppHelpers.toUnwrappedHandle(startHandle),
                    AppHelpers.toUnwrappedHandle(endHandle),
                    startLayerBits,
                    endLayerBits,
                    Rectangle(width.toFloat(), height.toFloat())
                )
                queue.addResource(transitionResource)
            }
            2 -> {
                val events = ctx.getEvents(RenderAreaSizeChangedEvent.LOGGER)
                // With no size change in this update, no viewport is queued.
                if (events.isEmpty()) return
                val itr = events.getIterator()
                // Only the latest size change counts
                var state = this.state as RenderAreaSizeChangedEvent
                // The local copy is overwritten by each event in turn. Events of 800 by 600 then
                // 1024 by 768 leave 1024 by 768, and this.state itself is never reassigned.
                while (itr.hasNext()) {
                    state = itr.next() as RenderAreaSizeChangedEvent
                }
                val width = state.width
                // Origin at 0, 0 followed by width and height, so 1024 by 768 gives [0, 0, 1024,
                // 768].
                val vp = RenderAreaViewPort(intArrayOf(0, 0, width, state.height))
                val queue = ctx.commands()
                queue.addResource(vp)
            }
            0 -> {
                val timeStateKey = Time.logger
                // Both strategy paths need delta and elapsed, so a missing Time resource throws
                // IllegalStateException before any task runs.
                val timeState = (ctx.getResource(timeStateKey)
                    ?: throw IllegalStateException(
                        HashUtils.withClassName(timeStateKey.type as Class<*>, "No such resource: ")
                    )) as Time
                val results = ClickableModifiers.query(
                    ctx,
                    TimedTaskComponent.key,
                    QueryFilter.DEFAULT,
                    QueryLambdas(12)
                )
                val resultIterator = results.iterator()
                while (resultIterator.hasNext()) {
                    val currentResult = resultIterator.next()
                    val taskComponent = currentResult.component1 as TimedTaskComponent
                    for (executableTask in taskComponent.tasks) {
                        val tExecutionStrategy = executableTask.executionStrategy
                        // Immediate tasks run on every update with the global delta and total
                        // elapsed time, after a one-time setup.
                        if (tExecutionStrategy == ImmediateStrategy) {
                            val hasStarted = state as HashSet<Pair<EntityId, ExecutableTask>>
                            val timedTask = executableTask.timedTask
                            val currentEntity = currentResult.entity
                            // The started set is keyed by entity and task, so each of an entity's
                            // tasks is set up once.
                            if (!hasStarted.contains(currentEntity to executableTask)) {
                                hasStarted.add(currentEntity to executableTask)
                                // Setup runs in the same update as, and before, the first execute.
                                with(timedTask) { ctx.setup(currentEntity) }
                            }
                            with(timedTask) {
                                ctx.execute(
                                    currentEntity,
                                    timeState.delta,
                                    timeState.elapsed
                                )
                            }
                        } else if (tExecutionStrategy is Period) {
                            val tPeriod = tExecutionStrategy as Period
                            val tDuration = timeState.elapsed
                            val range = tPeriod.range
                            // Outside the range, the task does not execute; it is only torn down
                            // if it had started.
                            val contains = range.contains(tDuration)
                            val hasStarted = state as HashSet<Pair<EntityId, ExecutableTask>>
                            val currentEntity = currentResult.entity
                            if (contains) {
                                if (!hasStarted.contains(currentEntity to executableTask)) {
                                    hasStarted.add(currentEntity to executableTask)
                                    with(executableTask.timedTask) { ctx.setup(currentEntity) }
                                }
                                // Time is measured from the period start. If the range starts at
                                // 2s and contains an elapsed time of 2.3s, with a delta of 0.5s,
                                // relativeElapsed is 0.3s and the step passed to execute is 0.3s.
                                val relativeElapsed = timeState.elapsed - (range.start as Duration)
                                val delta = timeState.delta
                                // The step never reaches back before the period's start
                                val clampedDelta = minOf(
                                    delta,
                                    relativeElapsed
                                )
                                with(executableTask.timedTask) {
                                    ctx.execute(
                                        currentEntity,
                                        clampedDelta,
                                        relativeElapsed
                                    )
                                }
                            } else if (hasStarted.contains(currentEntity to executableTask)) {
                                // Removing the pair means that re-entering the range later runs
                                // setup again.
                                hasStarted.remove(currentEntity to executableTask)
                                with(executableTask.timedTask) { ctx.teardown(currentEntity) }
                            }
                        } else {
                            // Only ImmediateStrategy and Period are handled; any other strategy
                            // throws.
                            throw FailureException(0)
                        }
                    }
                }
            }
            else -> {
                // Subscribes are applied before unsubscribes. An id that both subscribes and
                // unsubscribes in the same update ends up removed.
                val subscribeEvents = ctx.getEvents(SubscribeTimeChangesEvent.key)
                val unsubscribeEvents = ctx.getEvents(UnsubscribeTimeChangesEvent.KEY)
                val itr1 = subscribeEvents.getIterator()
                val currentEntity = state as HashMap<Any, Any?>
                while (itr1.hasNext()) {
                    val event = itr1.next() as SubscribeTimeChangesEvent
                    // A repeated listenerId replaces the earlier callback.
                    currentEntity[event.listenerId] = event.listener
                }
                val itr2 = unsubscribeEvents.getIterator()
                while (itr2.hasNext()) {
                    val event = itr2.next() as UnsubscribeTimeChangesEvent
                    currentEntity.remove(event.listenerId)
                }
                val timeStateKey = Time.logger
                val timeState = (ctx.getResource(timeStateKey)
                    ?: throw IllegalStateException(
                        HashUtils.concat(timeStateKey.type as Class<*>, "No such resource: ")
                    )) as Time
                val elapsed = timeState.elapsed
                // Every registered callback receives total elapsed time, not delta, in the
                // HashMap's iteration order.
                for (listener in currentEntity.values) {
                    (listener as Function1<Duration, Unit>).invoke(elapsed)
                }
            }
        }
    }
}
