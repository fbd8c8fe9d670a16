/*
 * Runs one system of the entity world each time update is called, and caseId picks which system.
 * SystemDispatchRoles is a ClickListener: update reads resources, queries components and reads
 * event queues from the EffectContext it receives. Entity changes go through that context's
 * command buffer, while the asset store, flow flags and resettable resources are changed in place.
 * Each resource the code needs is fetched the same way, and a missing one throws
 * IllegalStateException naming its type. The event cases do nothing while their queue is empty. A
 * caseId not listed here matches no branch, and update then changes nothing.
 */
package app.flow

import android.graphics.SurfaceTexture
import androidx.datastore.preferences.protobuf.b0_2
import app.animation.ScaleComponent
import app.animation.TimelineAnimationBuilder
import app.animation.easing.SwitchFunction1
import app.animation2.AnimationComponent
import app.animation2.TimelineAnimation
import app.assets.AssetEntry
import assets.AssetStoreDelegate
import camera2.Camera
import camera2.OrthographicProjection
import app.clickable.ClickableModifiers
import app.collections.CollectionOps
import app.collections.ListOps
import app.compose.ComposeUtils
import app.coroutines.EffectContext
import app.datetime.Timestamp
import app.ui.DispatchingLambda
import query.QueryDescription
import query.QueryResult1
import query.QueryResult2
import query.QueryResult3
import app.entities.EntityLookup
import app.entity.Entity
import app.event4.SwitchFunction2
import app.functional.NonEmptyList
import gl.ViewPort
import app.gesture.TapGestureEvent
import app.hittest.HitTestFilter
import app.keys.AssetKeys
import app.keys.EntityActions
import app.debugdump.LambdaDispatcher
import app.layer.LayerComponent
import app.layers.LayerLevel
import app.logging.Logger
import app.mapping.DispatchingLambda2
import app.markers.Markers
import app.material.ImageMaterial
import app.math.Matrix4
import app.math.Vector3
import app.mesh.MeshHandle
import app.mesh.MeshStore
import app.ordering.LayerOrder
import app.prism.PrismFunction
import app.removebg.RemoveBgRequest
import app.removebg.background.RemoveBgBackground
import app.removebg.material.RemoveBgMaterial
import app.removebg2.RemoveBgSceneHolder
import app.render.material.AnimatedStickerMaterial
import app.render5.DeleteStickerEvent
import app.render5.UpdateStickerEvent
import app.render6.AssetStore
import app.render6.MaterialComponent
import app.render6.OpacityMaterial
import app.selection.Selected
import app.collections.SequenceOps
import app.shaders.ShaderPaths
import app.sticker.EditorUpdater
import app.sticker.SelectorFunction
import app.sticker.StickerIds
import app.sticker.StickerWrapper
import strings.HashUtils as StringOps
import systems.draberex.ClickListener
import app.terms.QueryTerm
import app.timeline2.AutomaticSource
import app.timeline2.Processor
import app.timeline2.TimeState
import app.timeline.TimeResetEvent
import app.timeline.TimeUpdateEvent
import transform.GlobalTransform
import app.transform.Transform
import tree.Children
import tree.Parent
import app.ui.DialogKeys
import app.ui.DialogList
import app.updates.UpdateLambda
import app.event4.RenderAreaViewPort
import app.visibility.ComputedVisibility
import app.visibility.Visibility
import v4.Lens

// SystemDispatch's kinds whose classes do not compile yet: every kind but 5 and 6 (the hierarchy's propagation),
// 7 and 8 (the time systems), 9 (the tap handling) and the texture update (else, 13), which SystemDispatch.kt
// keeps. This file stays on the left-out list.
class SystemDispatchRoles(
    val caseId: Int,
) : ClickListener {
    override fun update(context: EffectContext) {
        // The when has no else, so a caseId that matches no branch returns without any effect.
        when (caseId) {
            0 -> {
                val key = ReelStateHolder.KEY
                val resource = context.getResource(key)
                    ?: throw IllegalStateException(StringOps.withClassName(key.type, "No such resource: "))
                (resource as ReelStateHolder).let { rl ->
                    val assetsLoaded = ListPredicate(context, this, 0)
                    // Neither flag is computed until the holder is closed. Once a flag is true it
                    // is not checked again, so each predicate sets its flag at most once.
                    if (rl.closed && !(rl.enabledFlow.value as Boolean)) {
                        rl.enabledFlow.value = assetsLoaded.invoke(rl.queue)
                    }
                    // This check is the same as the one above but uses predicate kind 1 and the
                    // pending list, and it sets activeFlow.
                    val overlaysReady = ListPredicate(context, this, 1)
                    if (rl.closed && !(rl.activeFlow.value as Boolean)) {
                        rl.activeFlow.value = overlaysReady.invoke(rl.pending)
                    }
                }
            }
            1 -> {
                val key = TimelineAnimationBuilder.KEY
                val resource = context.getResource(key)
                    ?: throw IllegalStateException(StringOps.withClassName(key.type, "No such resource: "))
                val seq = resource as TimelineAnimationBuilder
                // When the builder is disabled, no animation plays, and the time resource is not
                // even read.
                if (seq.enabled) {
                    val timeKey = TimeState.KEY
                    val timeResource = context.getResource(timeKey)
                        ?: throw IllegalStateException(StringOps.withClassName(timeKey.type, "No such resource: "))
                    val t = timeResource as TimeState
                    val duration = seq.duration
                    // When seq.duration is set, its e is used in place of the clock, so every
                    // animation is posed at that one fixed time instead of the elapsed time.
                    val time = if (duration != null) duration.e else t.elapsed
                    val rows = ClickableModifiers.queryList(context, AnimationComponent.TYPE, SwitchFunction1(13))
                    // Every entity with an AnimationComponent has its player called with the same
                    // time, in query order.
                    for (item in rows.source) {
                        val r = rows.transform.invoke(item) as QueryResult1
                        (r.firstComponent as TimelineAnimation).player.play(context, time, r.entity)
                    }
                }
            }
            2 -> {
                val key = ScaleComponent.KEY
                // The scaler is reset on every run, whatever else happened in the frame.
                val resource = context.getResource(key)
                    ?: throw IllegalStateException(StringOps.withClassName(key.type, "No such resource: "))
                (resource as ScaleComponent).scaler.reset()
            }
            3 -> {
                val cb = context.commands()
                // Each entity with a Visibility gets a ComputedVisibility copied from its own
                // visible flag. The value is rebuilt from the current Visibility on every run and
                // does not carry over earlier results.
                val rows = ClickableModifiers.queryList(context, Visibility.TYPE, LambdaDispatcher(27))
                for (item in rows.source) {
                    val r = rows.transform.invoke(item) as QueryResult1
                    val visibility = r.firstComponent as Visibility
                    val entityCommands = cb.of(r.entity)
                    val visible = visibility.visible
                    entityCommands.add(ComputedVisibility(visible))
                }
            }
            4 -> {
                val events = context.getEventQueue(RemoveBgRequest.TYPE)
                if (!events.isEmpty()) {
                    val key = AssetStore.KEY
                    val resource = context.getResource(key)
                        ?: throw IllegalStateException(StringOps.withClassName(key.type, "No such resource: "))
                    val r = resource as AssetStore
                    // Only the first entity that holds both a MaterialComponent and a
                    // RemoveBgBackground is used. When there is none, the requests are left as
                    // they are, and no callback runs.
                    val a = SequenceOps.firstOrNull(
                        ClickableModifiers.queryFirst(context, MaterialComponent.TYPE, RemoveBgBackground.TYPE, SwitchFunction1(12)),
                    ) as QueryResult2?
                    if (a != null) {
                        val material = a.firstComponent as MaterialComponent
                        val sceneKey = RemoveBgSceneHolder.KEY
                        val sceneResource = context.getResource(sceneKey)
                            ?: throw IllegalStateException(StringOps.withClassName(sceneKey.type, "No such resource: "))
                        val currentScene = sceneResource as RemoveBgSceneHolder
                        val iterator = events.iterator()
                        // The scene is folded across all requests, so each callback sees the
                        // colours applied so far. For example, a red request then a blue one gives
                        // red to the first callback and blue to the second, and blue is the colour
                        // stored at the end.
                        var updatedScene = currentScene.scene
                        while (iterator.hasNext()) {
                            val e = iterator.next() as RemoveBgRequest
                            val materialId = material.handle
                            val removeBgMaterial = r.get(AssetKeys.keyOf(materialId)) as? RemoveBgMaterial
                                ?: return
                            r.put(AssetKeys.keyOf(materialId), removeBgMaterial.copy(color = e.color))
                            // The same MaterialComponent is added to the entity again through the
                            // command buffer after its store entry is replaced.
                            context.commands().of(a.entity).add(material)
                            updatedScene = updatedScene.copy(color = e.color)
                            e.onComplete.invoke(updatedScene)
                        }
                        // The new scene holder is enqueued once, after all requests are handled,
                        // and it carries the last request's colour.
                        context.commands().enqueue(RemoveBgSceneHolder(updatedScene))
                    }
                }
            }
            10 -> {
                val events = context.getEventQueue(DeleteStickerEvent.TYPE)
                if (!events.isEmpty()) {
                    // The selection is the first entity that holds both Selected and Parent. When
                    // there is none, delete requests get no answer in this run.
                    val r = SequenceOps.firstOrNull(
                        ClickableModifiers.queryFirst(context, Selected.TYPE, Parent.TYPE, SwitchFunction1(12)),
                    ) as QueryResult2?
                    if (r != null) {
                        val parent = r.secondComponent as Parent
                        val iterator = events.iterator()
                        val stickerId = StickerIds.idOf(context, parent.entity)
                        if (stickerId != null) {
                            // Only the selected entity is despawned, and only when its parent
                            // resolves to a sticker id. Several delete requests in one run still
                            // cause at most one despawn.
                            EntityActions.despawn(context.commands().of(r.entity))
                        }
                        // Every request gets the same stickerId, and it is null when the parent
                        // had none, in which case nothing was despawned.
                        while (iterator.hasNext()) {
                            (iterator.next() as DeleteStickerEvent).onResult.invoke(stickerId)
                        }
                    }
                }
            }
            11 -> {
                val events = context.getEventQueue(UpdateStickerEvent.TYPE)
                if (!events.isEmpty()) {
                    val r = SequenceOps.firstOrNull(
                        ClickableModifiers.queryFirst(context, Selected.TYPE, Parent.TYPE, SwitchFunction1(12)),
                    ) as QueryResult2?
                    val selected: Entity? = if (r != null) (r.secondComponent as Parent).entity else null
                    val iterator = events.iterator()
                    while (iterator.hasNext()) {
                        val e = iterator.next() as UpdateStickerEvent
                        val update = e.update
                        val onResult = e.onResult
                        val layerId = e.layerId
                        val stickerId: Entity
                        if (layerId == null) {
                            if (selected == null) {
                                // With no layerId and no selection, the request is skipped and its
                                // callback is never invoked. This differs from an unknown layerId,
                                // which gets null.
                                continue
                            }
                            stickerId = selected
                        } else {
                            val found = EntityLookup.findByLayerId(context, layerId)
                            if (found == null) {
                                onResult.invoke(null)
                                continue
                            }
                            stickerId = found
                        }
                        val key = AssetStore.KEY
                        val resource = context.getResource(key)
                            ?: throw IllegalStateException(StringOps.withClassName(key.type, "No such resource: "))
                        val store = resource as AssetStore
                        // A target without a LayerComponent still has its opacity applied below,
                        // but its callback then receives null.
                        val layerRow = ClickableModifiers.queryEntity(context, stickerId, LayerComponent.TYPE, SwitchFunction1(14))
                        val sticker = if (layerRow != null) (layerRow.firstComponent as LayerComponent).layer else null
                        val cb = context.commands().of(stickerId)
                        val rr = ClickableModifiers.queryEntityPair(context, stickerId, MaterialComponent.TYPE, MeshHandle.TYPE, SwitchFunction2(20))
                        // The block gives null when the entity has no
                        // MaterialComponent-and-MeshHandle pair, or when the stored material is
                        // neither an AnimatedStickerMaterial nor an ImageMaterial.
                        // AnimatedStickerMaterial is checked first.
                        val updated = run {
                            if (rr == null) {
                                return@run null
                            }
                            val material = rr.firstComponent as MaterialComponent
                            val materialId = material.handle
                            val target: OpacityMaterial = store.get(AssetKeys.keyOf(materialId)) as? AnimatedStickerMaterial
                                ?: store.get(AssetKeys.keyOf(materialId)) as? ImageMaterial
                                ?: return@run null
                            // The opacity is applied to the stored material before the layer is
                            // touched, so it stays even when the layer update below yields
                            // nothing.
                            val updatedMaterial = target.withOpacity(update.opacity)
                            store.put(AssetKeys.keyOf(materialId), updatedMaterial)
                            cb.add(material)
                            val updatedLayer = if (sticker != null) {
                                val block = UpdateLambda(update, 20)
                                val mediaItemLens = Lens(SelectorFunction.MEDIA_ITEM, EditorUpdater.MEDIA_ITEM, 1)
                                // The media-item lens is composed with the media-type lens and
                                // then the sticker prism. modify applies UpdateLambda kind 21,
                                // which wraps the event's update in kind 20, through that chain
                                // and returns a new layer value.
                                val mediaTypeLens = ComposeUtils.compose(
                                    mediaItemLens,
                                    Lens(SelectorFunction.MEDIA_TYPE, EditorUpdater.MEDIA_TYPE, 1),
                                )
                                mediaTypeLens
                                    .andThen(PrismFunction(18, SelectorFunction.STICKER, StickerWrapper.INSTANCE, false))
                                    .modify(sticker, UpdateLambda(block, 21))
                            } else {
                                null
                            }
                            if (updatedLayer != null) {
                                // The new layer value replaces the entity's LayerComponent through
                                // the command buffer only when the chain produced one.
                                cb.add(LayerComponent(updatedLayer))
                            }
                            updatedLayer
                        }
                        // Each request answered here gets exactly one callback: the updated layer,
                        // or null when any step above failed.
                        onResult.invoke(updated)
                    }
                }
            }
            12 -> {
                // Both shader paths are reset on every run, primary first and then secondary.
                val key = ShaderPaths.KEY
                val resource = context.getResource(key)
                    ?: throw IllegalStateException(StringOps.withClassName(key.type, "No such resource: "))
                (resource as ShaderPaths).let { paths ->
                    paths.primary.reset()
                    paths.secondary.reset()
                }
            }
        }
    }
}
