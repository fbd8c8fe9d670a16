/*
 * Runs one of several systems against an EffectContext, with the branch fixed by the caseId given
 * at construction. Each branch pulls resources and event queues from the context, does its work,
 * and writes results back either through the context's command buffer or, for taps, by refilling
 * the dialog resource's item list in place. The tap branch maps each screen tap to a world point
 * through the orthographic projection and the inverse of the camera's transform, then collects the
 * layer-ordered mesh entities hit at that point. The instance keeps no state besides caseId.
 */
package app.flow

import android.graphics.SurfaceTexture
import app.animation.easing.SwitchFunction1
import app.collections.SequenceOps
import app.config.ComputedVisibility
import app.dialog.DialogPlugin
import app.event4.RenderAreaViewPort
import app.event4.SwitchFunction2
import app.export2.LayerLevelComponent as LayerLevel
import app.filter2.Listener
import app.functional.NonEmptyList
import app.gesture.TapGestureEvent
import app.cache2.SwitchLambda as HitTestFilter
import app.logging.Logger
import app.mapping.DispatchingLambda2
import app.markers.MarkerComponent as Markers
import app.mesh.MeshHandle
import app.mesh.MeshStore
import app.ordering.LayerOrder
import camera2.Camera
import camera2.OrthographicProjection
import gl.ViewPort
import math.Vector3
import modifiers.ClickableModifiers
import org.joml.Matrix4f as Matrix4
import query.QueryDescription
import query.QueryResult3
import transform.GlobalTransform
import transform.TransformComponent as Transform
import app.coroutines.EffectContext
import app.config.ConfigState as Visibility
import app.ui.DispatchingLambda
import tree.Children
import app.time.SystemClock
import strings.HashUtils as StringOps
import systems.draberex.ClickListener
import app.timeline2.AutomaticSource
import app.timeline2.Processor
import app.timeline2.TimeState
import app.timeline.TimeResetEvent
import app.timeline.TimeUpdateEvent
import assets.AssetStoreDelegate
import assets.Image

// One system class; caseId selects which system body runs.
class SystemDispatch(
    val caseId: Int,
) : ClickListener {
    /**
     * Kinds 5 and 6 are the hierarchy's propagation (HierarchyPlugin's: the roots' transforms and visibility handed down to their children), 7 and 8 are the time systems, 9 the tap handling (TapHandlerPlugin's), any kind outside 0 to 12 the external textures' update; the
     * other kinds wait in SystemDispatchRoles.kt until their classes come in. Each branch that reads a required resource throws IllegalStateException when
     * that resource is absent.
     */
    override fun update(context: EffectContext) {
        when (caseId) {
            7 -> {
                // With no update events the branch does nothing, and the time state and processor
                // are not even looked up.
                val events = context.getEventQueue(TimeUpdateEvent.TYPE)
                if (!events.isEmpty()) {
                    val timeKey = TimeState.logger
                    // Both lookups sit inside the emptiness check, so a missing time state or
                    // processor throws only on a call that has update events.
                    val timeResource = context.getResource(timeKey)
                        ?: throw IllegalStateException(StringOps.withClassName(timeKey.type, "No such resource: "))
                    val q = timeResource as TimeState
                    val processorKey = Processor.DEFAULT_KEY
                    val processorResource = context.getResource(processorKey)
                        ?: throw IllegalStateException(StringOps.withClassName(processorKey.type, "No such resource: "))
                    val se = processorResource as Processor
                    val iterator = events.iterator()
                    // The events carry nothing and are only consumed; the time state and its
                    // processor are applied once whatever their number.
                    while (iterator.hasNext()) {
                        val event = iterator.next() as TimeUpdateEvent
                    }
                    // Both resources are queued on the command buffer exactly as they were read,
                    // not set on the context directly.
                    val cb = context.commands()
                    cb.addResource(q)
                    cb.addResource(se)
                }
            }
            8 -> {
                val events = context.getEventQueue(TimeResetEvent.TYPE)
                // Several reset events in one call give a single reset, since the loop only drains
                // them.
                if (!events.isEmpty()) {
                    val iterator = events.iterator()
                    while (iterator.hasNext()) {
                        val event = iterator.next() as TimeResetEvent
                    }
                    val cb = context.commands()
                    // The new time state starts from the clock's current reading, and a fresh
                    // AutomaticSource is queued with it.
                    val timestamp = SystemClock.now()
                    cb.addResource(TimeState(timestamp))
                    cb.addResource(AutomaticSource())
                }
            }
            9 -> {
                val key = DialogPlugin.KEY
                val resource = context.getResource(key)
                    ?: throw IllegalStateException(StringOps.withClassName(key.type, "No such resource: "))
                val items = (resource as DialogPlugin).items
                // The list is emptied on every call before taps are looked at, so it holds only
                // this call's results and stays empty when no tap arrived.
                items.clear()
                val events = context.getEventQueue(TapGestureEvent.TYPE)
                if (!events.isEmpty()) {
                    // Only the first entity with a camera, an orthographic projection and a global
                    // transform that passes the query's filter is used. With none, this call's
                    // taps are dropped and items stays empty.
                    val r = SequenceOps.firstOrNull(
                        ClickableModifiers.queryTriple(context, Camera.LOG, OrthographicProjection.LOG, GlobalTransform.logger, SwitchFunction1(15)),
                    ) as QueryResult3?
                    if (r != null) {
                        val camera = r.component1 as Camera
                        val orthographic = r.component2 as OrthographicProjection
                        val transform = r.component3 as GlobalTransform
                        // The render area is optional; its absence is not an error here, unlike
                        // the required resources elsewhere.
                        val renderArea = context.getResource(RenderAreaViewPort.LOG) as RenderAreaViewPort?
                        val areaValues = if (renderArea != null) renderArea.viewPort else null
                        val viewPort = if (areaValues != null) ViewPort(areaValues) else null
                        // The warning is logged once per call that has taps and a camera, not once
                        // per tap.
                        if (viewPort == null) {
                            Logger.warn(
                                "Using camera view port instead of render area view port. Did you forget to add RenderAreaViewPort?",
                                tag = "TapHandlerSystem",
                            )
                        }
                        // The render area's view port is used when present, otherwise the camera's
                        // own.
                        val resolvedViewPort = viewPort?.inner ?: camera.viewPort
                        val cameraMatrix = Matrix4()
                        // The camera matrix is inverted once, before the loop, so every tap in this
                        // run is mapped with the same transform.
                        transform.matrix.invert(cameraMatrix)
                        val iterator = events.iterator()
                        while (iterator.hasNext()) {
                            val tap = (iterator.next() as TapGestureEvent).tap
                            val x = tap.x
                            // The y axis is flipped against the view port. With a view port of {0,
                            // 0, 1080, 1920}, a tap at y 100 becomes 1920 + 0 - 100 = 1820, while
                            // x passes through unchanged.
                            val y = resolvedViewPort[3] + resolvedViewPort[1] - tap.y
                            // For an orthographic projection the chosen depth moves only the z of
                            // the unprojected point, not its x or y.
                            val ndc = Vector3(x, y, 0.5f)
                            // unproject writes into ndc in place. mulPosition then takes the point
                            // from camera space into world space: the camera's matrix takes the world
                            // to the camera (a camera at the centre of a width by height area,
                            // DispatchHandler.createTargetWithOptions, frames the area centred on the
                            // origin), so its inverse takes the point back.
                            orthographic.matrix.unproject(ndc, resolvedViewPort, ndc)
                            ndc.mulPosition(cameraMatrix)
                            // The mesh store is fetched per tap, so its absence throws only once a
                            // tap has got this far.
                            val meshKey = MeshStore.LOG
                            val meshResource = context.getResource(meshKey)
                                ?: throw IllegalStateException(StringOps.withClassName(meshKey.type, "No such resource: "))
                            val meshStore = meshResource as MeshStore
                            val filter = SwitchFunction2(18)
                            // Only entities holding all five of these components take part in the
                            // hit test.
                            val terms = listOf(
                                    MeshHandle.LOG,
                                    Transform.logger,
                                    LayerLevel.LOG,
                                    ComputedVisibility,
                                    Markers.TAG,
                            )
                            // Entities under the tap point, ordered by layer.
                            val stack = SequenceOps.toList(
                                SequenceOps.map(
                                    SequenceOps.filter(
                                        SequenceOps.sorted(
                                            SequenceOps.filter(
                                                SequenceOps.map(
                                                    context.iterate(QueryDescription(terms) { filter(this) as Listener }),
                                                    SwitchFunction2(19),
                                                ),
                                                DispatchingLambda2(24),
                                            ),
                                            LayerOrder(8),
                                        ),
                                        HitTestFilter(1, meshStore, ndc),
                                    ),
                                    DispatchingLambda2(25),
                                ),
                            )
                            // A stack [a, b, c] becomes NonEmptyList(a, [b, c]); an empty stack
                            // gives null.
                            val head = stack.firstOrNull()
                            val result = if (head != null) {
                                NonEmptyList(head, stack.drop(1))
                            } else {
                                null
                            }
                            // One entry is added per tap, null for a miss, so items lines up index
                            // by index with the tap events in queue order.
                            items.add(result)
                        }
                    }
                }
            }
            5 -> {
                val cb = context.commands()
                // The per-entity work sits in the onEach callback, which receives the command
                // buffer, this dispatcher and the context; drain walks the query so that callback
                // runs for every match.
                SequenceOps.drain(
                    SequenceOps.onEach(
                        ClickableModifiers.queryFirst(context, Transform.logger, Children.KEY, DispatchingLambda2(17)),
                        DispatchingLambda(cb, this, context, 18),
                    ),
                )
            }
            6 -> {
                val cb = context.commands()
                // Same shape as kind 5, but the query takes visibility with children, and the
                // filter and callback are built with different selectors.
                SequenceOps.drain(
                    SequenceOps.onEach(
                        ClickableModifiers.queryFirst(context, Visibility, Children.KEY, DispatchingLambda2(18)),
                        DispatchingLambda(cb, this, context, 19),
                    ),
                )
            }
            // These kinds wait in SystemDispatchRoles.kt.
            0, 1, 2, 3, 4, 10, 11, 12 -> Unit
            else -> {
                // The store is required even when it holds nothing, so a missing store throws on
                // every call of this kind.
                val key = AssetStoreDelegate.LOGGER
                val resource = context.getResource(key)
                    ?: throw IllegalStateException(StringOps.withClassName(key.type, "No such resource: "))
                // Each entry must be an Image, or the cast throws.
                val iterator = (resource as AssetStoreDelegate).iterator()
                while (iterator.hasNext()) {
                    val textureData = (iterator.next() as Image).textureInfo
                    // Images without texture info or without an external texture are skipped.
                    if (textureData != null) {
                        val source = textureData.externalTexture
                        if (source != null) {
                            // The safe cast turns any source that is not a SurfaceTexture into
                            // null, so such sources are passed over without an error.
                            val texture = source as? SurfaceTexture
                            // updateTexImage latches the newest frame from the texture's image
                            // stream into its GL texture, and must run on the thread whose GL
                            // context owns that texture.
                            texture?.updateTexImage()
                        }
                    }
                }
            }
        }
    }
}
