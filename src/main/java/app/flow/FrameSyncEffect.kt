package app.flow

import app.asset.ShaderPaths
import app.barcode.BarcodeWriterBase
import app.coroutines.EffectContext
import app.coroutines2.SystemScope
import app.export2.ExportSpec
import app.export2.LayerLevelComponent
import app.export2.LayerTable
import app.functional.ComposeHelpers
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
import app.util2.AppHelpers
import cutout.ActionDispatcher
import querylambda.QueryLambda
import systems.draberex.LaunchingSystem as LaunchingBase

class FrameSyncEffect(scope: SystemScope) : LaunchingBase(scope) {

    // Applies queued frame edits, then rebuilds the reel's entities if any edit event arrived.
    override fun run(context: EffectContext) {
        var state: ReelMediaState? = null
        val addEvents = context.events(AddMediaEvent.KEY)
        val replaceEvents = context.events(ReplaceMediaEvent.KEY)
        val removeEvents = context.events(RemoveMediaEvent.KEY)

        val editorKey = ReelEditor.KEY
        val editor = (context.resolve(editorKey)
            ?: throw IllegalStateException("No such resource: ${editorKey.type}")) as ReelEditor
        // With no entities, return before any event is consumed, so these events are not acted on
        // here.
        val entities = editor.entities ?: return
        var changed = false
        val assetStore = editor.changes
        val dispatcher = editor.timeline

        for (evt in addEvents) {
            val slotId = evt.slotId
            val uri = evt.uri
            val index = editor.indexOf(slotId)
            // Insertion allows index == size, which appends. Replace and remove below need an
            // existing index.
            if (index >= 0 && index <= dispatcher.items.size) {
                dispatcher.items.add(index, ShaderPaths(uri))
                assetStore.notifyChanged()
            }
            // The event is consumed and a rebuild is forced even when the slot index was out of
            // range.
            evt.onConsumed()
            changed = true
        }

        for (evt in replaceEvents) {
            val slotId = evt.slotId
            val uri = evt.uri
            val index = editor.indexOf(slotId)
            if (index >= 0 && index < dispatcher.items.size) {
                dispatcher.items[index] = ShaderPaths(uri)
                assetStore.notifyChanged()
            }
            evt.onConsumed()
            changed = true
        }

        for (evt in removeEvents) {
            val slotId = evt.slotId
            val index = editor.indexOf(slotId)
            if (index >= 0 && index < dispatcher.items.size) {
                dispatcher.items.removeAt(index)
                assetStore.notifyChanged()
            }
            evt.onConsumed()
            changed = true
        }

        // The reel is torn down and rebuilt only when at least one edit event arrived this frame.
        if (!changed) return
        state = editor.buildState()
        // A null state leaves the applied edits in place but spawns nothing.
        if (state == null) return

        // Old frame entities free their material, mesh and layer entry, then apply their Effects
        // and flush. This runs before the new media is loaded from state.
        for (entityId in entities.frames) {
            val specResolved = context.resolve(ExportSpec.KEY)
                ?: throw IllegalStateException("No such resource: ${ExportSpec.KEY.type}")
            val spec = specResolved as ExportSpec

            val meshStoreResolved = context.resolve(MeshStore.KEY)
                ?: throw IllegalStateException("No such resource: ${MeshStore.KEY.type}")
            val meshStore = meshStoreResolved as MeshStore

            val assetStoreResolved = context.resolve(AssetStore.KEY)
                ?: throw IllegalStateException("No such resource: ${AssetStore.KEY.type}")
            val assetStore2 = assetStoreResolved as AssetStore

            val compQuery = ComposeHelpers.getComponents3(
                context,
                entityId,
                MaterialHandle.KEY,
                MeshHandle.KEY,
                LayerLevelComponent.KEY
            )
            if (compQuery != null) {
                val materialHandle = compQuery.firstComponent as MaterialHandle
                val meshHandle = compQuery.secondComponent as MeshHandle
                val layer = compQuery.thirdComponent as LayerLevelComponent

                AppHelpers.removeAsset(assetStore2, materialHandle.handle)
                AppHelpers.removeAsset(meshStore, meshHandle.handle)
                (spec as LayerTable).remove(layer.layerId)
            }

            val effQuery = ComposeHelpers.getComponents1(context, entityId, Effects.KEY, ActionDispatcher(14))
            if (effQuery != null) {
                val effects = effQuery.firstComponent as Effects
                effects.apply(context)
            }
            context.commands().entity(entityId).flush()
        }

        // Transition entities free their mesh and material before new transitions are spawned.
        for (transitionId in entities.transitions) {
            val tmQuery = ComposeHelpers.getComponents2(
                context,
                transitionId,
                MeshHandle.KEY,
                MaterialHandle.KEY,
                QueryLambda(20)
            )
            if (tmQuery != null) {
                val meshHandle = tmQuery.firstComponent as MeshHandle
                val matHandle = tmQuery.secondComponent as MaterialHandle
                val meshStoreInner = (context.resolve(MeshStore.KEY)
                    ?: throw IllegalStateException("No such resource: ${MeshStore.KEY.type}")) as MeshStore
                val assetStoreInner = (context.resolve(AssetStore.KEY)
                    ?: throw IllegalStateException("No such resource: ${AssetStore.KEY.type}")) as AssetStore
                AppHelpers.removeAsset(meshStoreInner, meshHandle.handle)
                AppHelpers.removeAsset(assetStoreInner, matHandle.handle)
            }
            context.commands().entity(transitionId).flush()
        }

        for (media in state.mediaItems) {
            // Each media item loads in its own launched task, so loading finishes after this
            // frame.
            launchTask { applyEffectSuspend(it, media) }
        }
        for (trans in state.transitions) {
            BarcodeWriterBase.spawnTransition(context, trans.from, trans.to, trans.id, trans.kind, trans.params)
        }
    }
}
