/*
 * Applies queued add, replace and remove media events to the editor's primary track list. If any
 * event arrived, it then tears down the reel's existing frame and transition entities and rebuilds
 * them from a fresh editor state. Teardown releases mesh and material handles from their stores
 * and drops each frame's layer level from the export spec before despawning. Rebuilding starts one
 * background load per media item through applyEffectSuspend and adds transition layers directly.
 * Events are handled in the fixed order add, replace, remove, so the indices seen by later kinds
 * already reflect the earlier edits.
 */
package app.flow

import app.callback.events
import app.datatypes.Uri2 as ShaderPaths
import app.assetstore.releaseHandle
import app.coroutines.EffectContext
import app.coroutines2.SystemScope
import app.export2.ExportSpec
import app.export2.LayerLevelComponent
import app.export2.LayerTable
import app.layers.addTransitionLayers
import app.query.components
import app.mesh.MeshHandle
import app.mesh.MeshStore
import app.playback.events.AddMediaEvent
import app.playback.events.RemoveMediaEvent
import app.playback.events.ReplaceMediaEvent
import app.playback2.ReelEditor
import app.playback2.ReelMediaState
import app.render6.AssetStore
import app.render6.MaterialHandle
import app.render8.Effects
import cutout.ActionDispatcher
import modifiers.ClickableModifiers
import query.queryEntity
import systems.draberex.LaunchingSystem as LaunchingBase

class FrameSyncEffect(scope: SystemScope) : LaunchingBase(scope) {

    // Applies queued frame edits, then rebuilds the reel's entities if any edit event arrived.
    override fun run(context: EffectContext) {
        var state: ReelMediaState? = null
        val addEvents = context.events<AddMediaEvent>(AddMediaEvent.key)
        val replaceEvents = context.events<ReplaceMediaEvent>(ReplaceMediaEvent.key)
        val removeEvents = context.events<RemoveMediaEvent>(RemoveMediaEvent.key)

        val editorKey = ReelEditor.LOG
        val editor = (context.resolve(editorKey)
            ?: throw IllegalStateException("No such resource: ${editorKey.type}")) as ReelEditor
        // Returns before touching any event when the editor has no state, so those events are
        // neither consumed nor applied; the entity lists used for teardown are taken here, before
        // the edits.
        val entities = editor.state ?: return
        var changed = false
        val assetStore = editor.renderer
        val dispatcher = editor.tracks

        val items = dispatcher.primary as ArrayList<ShaderPaths>
        for (evt in addEvents) {
            val slotId = evt.slotId
            val uri = evt.uri
            val index = editor.indexOf(slotId)
            // Insertion allows index == size, which appends: with 3 items, index 3 adds a fourth;
            // replace and remove below require index < size.
            if (index >= 0 && index <= items.size) {
                items.add(index, ShaderPaths(uri))
                assetStore.applyBuilder()
            }
            // The event is consumed and counts as a change even when its index is out of range, so
            // a rejected edit still triggers the full rebuild.
            evt.onConsumed()
            changed = true
        }

        for (evt in replaceEvents) {
            val slotId = evt.slotId
            val uri = evt.uri
            val index = editor.indexOf(slotId)
            if (index >= 0 && index < items.size) {
                items[index] = ShaderPaths(uri)
                assetStore.applyBuilder()
            }
            evt.onConsumed()
            changed = true
        }

        for (evt in removeEvents) {
            val slotId = evt.slotId
            val index = editor.indexOf(slotId)
            if (index >= 0 && index < items.size) {
                items.removeAt(index)
                assetStore.applyBuilder()
            }
            evt.onConsumed()
            changed = true
        }

        if (!changed) return
        // A null rebuilt state ends the run after the edits were already applied, leaving the old
        // entities in place.
        state = editor.buildState()
        if (state == null) return

        for (entityId in entities.frames) {
            val specResolved = context.resolve(ExportSpec.DEFAULT_TYPE)
                ?: throw IllegalStateException("No such resource: ${ExportSpec.DEFAULT_TYPE.type}")
            val spec = specResolved as ExportSpec

            val meshStoreResolved = context.resolve(MeshStore.LOG)
                ?: throw IllegalStateException("No such resource: ${MeshStore.LOG.type}")
            val meshStore = meshStoreResolved as MeshStore

            val assetStoreResolved = context.resolve(AssetStore.KEY)
                ?: throw IllegalStateException("No such resource: ${AssetStore.KEY.type}")
            val assetStore2 = assetStoreResolved as AssetStore

            val compQuery = context.components<MaterialHandle, MeshHandle, LayerLevelComponent>(
                entityId,
                MaterialHandle.logger,
                MeshHandle.LOG,
                LayerLevelComponent.LOG
            )
            if (compQuery != null) {
                val materialHandle = compQuery.first
                val meshHandle = compQuery.second
                val layer = compQuery.third

                // Both handles are released and the layer level is removed from the spec's table
                // before the entity's removal is queued.
                releaseHandle(assetStore2, materialHandle.getHandle())
                releaseHandle(meshStore, meshHandle.getHandle())
                (spec as LayerTable).remove(layer.level)
            }

            val effQuery = ClickableModifiers.findComponent(context, entityId, Effects.componentType, ActionDispatcher(20))
            if (effQuery != null) {
                val effects = effQuery.component as Effects
                // Effects attached to the frame act on the context before the removal command is
                // queued.
                effects.apply(context)
            }
            // Removal is queued even when the component query found nothing.
            context.commands().of(entityId).remove()
        }

        for (transitionId in entities.transitions) {
            val tmQuery = context.queryEntity(
                transitionId,
                MeshHandle.LOG,
                MaterialHandle.logger,
                ActionDispatcher(20)
            )
            if (tmQuery != null) {
                val meshHandle = tmQuery.first as MeshHandle
                val matHandle = tmQuery.second as MaterialHandle
                val meshStoreInner = (context.resolve(MeshStore.LOG)
                    ?: throw IllegalStateException("No such resource: ${MeshStore.LOG.type}")) as MeshStore
                val assetStoreInner = (context.resolve(AssetStore.KEY)
                    ?: throw IllegalStateException("No such resource: ${AssetStore.KEY.type}")) as AssetStore
                releaseHandle(meshStoreInner, meshHandle.getHandle())
                releaseHandle(assetStoreInner, matHandle.getHandle())
            }
            context.commands().of(transitionId).remove()
        }

        for (media in state.mediaItems) {
            // Each load runs in its own launched task, so this run returns before media loading
            // finishes and the loader's result is discarded.
            launchTask { applyEffectSuspend(it, media) }
        }
        for (trans in state.transitions) {
            context.addTransitionLayers(trans.transitionStart, trans.transitionEnd, trans.transition, trans.startAt, trans.entity)
        }
    }
}
