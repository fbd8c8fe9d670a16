/*
 * Two further kinds of TimedTaskSystem, chosen by the constructor used. Kind 3 collects the run's
 * cover-tap gesture events into its list state and walks the dialog resource's items from last to
 * first. For each item whose entity carries a cover-replace marker, it climbs the Parent chain to
 * the nearest media layer and tells every collected event that layer's id. The RenderCallbacks
 * constructor makes kind 4, which acts on delete-text events. It removes the first clip entity
 * that has a parent, cleans up that parent's text entity, reports the changed area to the
 * callbacks and hands the resulting layer id to every event.
 */
package app.scheduling

import queries.queryAll
import queries.queryEntity
import queries.queryPairs
import clips.ClipComponent
import paywall.toDimensions
import app.animation.easing.SwitchFunction1
import app.callback4.RenderCallbacks
import app.coroutines.EffectContext
import app.dialog.DialogItems
import app.dialog.DialogResource
import app.ecs.EntityId
import app.gesture.CoverTapGestureEvent
import app.gesture.CoverTapState
import app.collections.SequenceOps
import app.editor2.TextEntityHelper
import app.markers.CoverReplaceMarkerComponent
import app.markers.MarkerComponent
import app.markers.RenderLayersComponent
import app.mesh.Rectangle
import app.playback.events.SubscribeTimeChangesEvent
import app.playback.events.UnsubscribeTimeChangesEvent
import app.render.EffectInput
import app.render.ImageSource
import app.render.LayerIdAllocator
import render.filter.MediaLayerComponent
import app.support.AppHelpers
import app.support.AppUtils
import app.text.DeleteTextEvent
import app.texture.FramebufferImageAssetConfig
import app.timeline2.TimeState
import app.transition.TransitionResource
import app.core4.DispatchHandler
import app.asset.SessionManager
import app.util3.FailureException
import assets.Image
import assets.PixelFormat
import app.datatypes.Layer
import app.datatypes.Resolution
import app.datatypes.Uri2
import assets2.checkUriCompanion
import compare.DurationMath
import kotlin.time.Duration
import lists.ListOps
import query.QueryResult1
import query.QueryResult2
import strings.HashUtils
import systems.draberex.ClickListener
import tree.Parent

// The kinds of TimedTaskSystem that are not built (README): they wait on the cover-tap, dialog, text-delete and
// clip names no file defines. TimedTaskSystem.kt keeps kinds 0 (the timed-task runner), 1 (the transition
// images), 2 (the render area's viewport) and the else branch (the time listeners).
class TimedTaskSystem : ClickListener {
    /**
     * Kind 3 gets a reusable list of gathered tap events as its state; other kinds get no state
     * here.
     */
    constructor(kind: Int) {
        when (kind) {
            3 -> {
                this.state = ArrayList<CoverTapGestureEvent>()
            }
        }
    }

    /**
     * Kind 4 keeps the listener as its state, and update casts it back to RenderCallbacks to
     * report area changes.
     */
    constructor(listener: RenderCallbacks) {
        this.kind = 4
        this.state = listener
    }

    override fun update(ctx: EffectContext) {
        when (kind) {
            3 -> {
                val itr2 = ctx.getEvents(CoverTapGestureEvent.key).getIterator()
                // Tap events are gathered afresh on each run. Every event gathered in this run
                // is notified for each match.
                val listener = state as ArrayList<CoverTapGestureEvent>
                listener.clear()
                while (itr2.hasNext()) {
                    listener.add(itr2.next() as CoverTapGestureEvent)
                }
                // With no dialog resource or an empty item list, nothing is notified, even when
                // taps were gathered.
                val dlgItems = ctx.getResource(DialogResource.key)
                if (dlgItems != null) {
                    val items = (dlgItems as DialogItems).items
                    if (items.isEmpty()) return
                    // Items are visited last first, so the most recently added dialog entry is
                    // handled first; items [a, b] notify for b, then a.
                    val reversed = ListOps.reversed(items)
                    for (entityId in reversed) {
                        if (entityId == null) continue
                        val tag = entityId.head
                        if (tag == null) continue
                        var targetEntity = tag as EntityId
                        val existingPermission = ctx.queryEntity(
                            targetEntity,
                            MarkerComponent.TAG,
                            SwitchFunction1(14)
                        )
                        // An entity with no marker component ends the whole walk, so the items
                        // before it are not reached; a marker of another kind only skips this
                        // item.
                        if (existingPermission == null) break
                        val existingPack = existingPermission.component as MarkerComponent
                        if (existingPack !is CoverReplaceMarkerComponent) continue
                        // Walk up the parents until an entity with a media layer is found
                        var foundMediaLayer: Layer? = null
                        // Climbs from the marked entity through Parent links: when an entity holds
                        // no media layer its parent is tried next, until a layer is found or an
                        // entity has no parent.
                        while (true) {
                            val mediaLayerPack = ctx.queryEntity(
                                targetEntity,
                                MediaLayerComponent.LOG,
                                SwitchFunction1(14)
                            )
                            if (mediaLayerPack != null) {
                                val mediaLayerComponent = mediaLayerPack.component as MediaLayerComponent
                                foundMediaLayer = mediaLayerComponent.layer
                            } else {
                                foundMediaLayer = null
                            }
                            if (foundMediaLayer != null) {
                                break
                            }
                            val parentComponent = ctx.queryEntity(
                                targetEntity,
                                Parent.descriptor,
                                SwitchFunction1(14)
                            )
                            if (parentComponent == null) {
                                foundMediaLayer = null
                                break
                            }
                            val component = parentComponent.component as Parent
                            targetEntity = component.entity as EntityId
                        }
                        // An item whose chain reaches no media layer notifies nothing.
                        if (foundMediaLayer == null) continue
                        val targetLayerUuid = foundMediaLayer.id
                        val tapState = CoverTapState(targetLayerUuid)
                        // Each gathered event gets the same CoverTapState, once per matching item;
                        // two taps and two matching items make four calls.
                        for (gestureEvent in listener) {
                            gestureEvent.onCoverTap(tapState)
                        }
                    }
                }
            }
            4 -> {
                val events = ctx.getEvents(DeleteTextEvent.key)
                // With no delete-text events this run, no clip is removed.
                if (events.isEmpty()) return
                val queryResults = ctx.queryPairs(
                    ClipComponent.COMPONENT,
                    Parent.descriptor,
                    SwitchFunction1(12)
                )
                // Only the first clip entity with a parent is handled, however many events
                // arrived; when none is found, the events are left unconsumed.
                val firstResult = SequenceOps.firstOrNull(queryResults)
                if (firstResult != null) {
                    val queryPair = firstResult as QueryResult2
                    val parent = queryPair.second as Parent
                    val itr = events.getIterator()
                    val queue = ctx.getCommands()
                    val clipEntity = queue.of(queryPair.entity)
                    // The clip entity is queued for deletion through the run's commands before its
                    // parent's text entity is cleaned up.
                    AppUtils.addDeletion(clipEntity)
                    val layer = TextEntityHelper.cleanupTextEntity(ctx, parent.entity as EntityId)
                    // The render callbacks hear of the area only when the cleanup returns a layer.
                    if (layer != null) {
                        (this.state as RenderCallbacks).onAreaChanged(ctx, layer)
                    }
                    while (itr.hasNext()) {
                        val event = itr.next() as DeleteTextEvent
                        // Every event is told the same layer id, or null when the cleanup returned
                        // no layer.
                        val layerUuid = if (layer != null) layer.id else null
                        event.onConsumed(layerUuid)
                    }
                }
            }
        }
    }
}
