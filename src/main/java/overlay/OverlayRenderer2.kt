/*
 * Assigns render-layer bits to scene layers according to the overlays among them. On each call,
 * applyLayers sorts overlays by apply mode. Each overlay gets one allocated bit state, cached by
 * id across calls. The method then walks the layers and overlays in level order, writing into
 * layerBits which overlay's bits each layer renders with. Layers no overlay claims get the
 * fallback. The result is snapshotted into layerGroups, together with the scene default held in
 * stateRef.
 */
package overlay

import app.coroutine.ValueHolder
import app.datatypes.Layer
import app.markers.RenderLayersComponent
import app.media13.ApplyAllBehindMode
import app.media13.ApplyAllMode
import app.media13.ApplyMode
import app.media13.Layers
import app.media13.Overlay
import app.ids.IdSource
import app.render.EffectInput
import app.render.LayerIdAllocator
import app.render.SceneRenderOrderInfo
import resources.ResourceKey
import java.util.BitSet
import java.util.UUID

class OverlayRenderer2 : IdSource {
        /**
         * Never assigned, so every fallback use below yields null.
         */
        private val fallbackBits: BitSet? = null

        /**
         * Holds the bits of the lowest-level apply-all overlay, or the fallback when no such
         * overlay exists.
         */
        private val stateRef = ValueHolder()

        /**
         * Maps each layer id to the bits it should render with; rebuilt from scratch on every
         * applyLayers call.
         */
        val layerBits = linkedMapOf<UUID, RenderLayersComponent?>()
        /**
         * Maps each overlay id to its allocated state. Only layerBits is cleared, so an overlay
         * keeps its bit across calls.
         */
        val renderStates: MutableMap<UUID, RenderLayersComponent> = linkedMapOf<UUID, RenderLayersComponent>()

        var layerGroups = SceneRenderOrderInfo(stateRef.value as RenderLayersComponent?, layerBits, renderStates)

        /**
         * When an overlay has no cached state, renderLayerProvider is cast to LayerIdAllocator;
         * any other provider fails with ClassCastException.
         */
        fun applyLayers(layers: List<Layer>, renderLayerProvider: EffectInput) {
            layerBits.clear()
            val overlays = ArrayList<Layer>()
            val others = ArrayList<Layer>()
            layers.forEach {
                if (it.mediaItem.type is Overlay) overlays.add(it) else others.add(it)
            }
            val remaining = LinkedHashMap<UUID, Layer>()
            others.forEach { remaining[it.id] = it }
            val applyAllLayers = ArrayList<Layer>()
            val applyAllOthers = ArrayList<Layer>()
            overlays.forEach {
                val overlay = it.mediaItem.type as? Overlay
                if (overlay?.applyMode is ApplyAllMode) applyAllLayers.add(it) else applyAllOthers.add(it)
            }
            // sortedWith is stable, so overlays at equal levels keep their input order.
            val ranked = applyAllLayers.sortedWith(compareBy({ it.level.level }))
            val explicitOverlays = ArrayList<Layer>()
            val uber = ArrayList<Layer>()
            applyAllOthers.forEach {
                val overlay = it.mediaItem.type as? Overlay
                if (overlay?.applyMode is Layers) explicitOverlays.add(it) else uber.add(it)
            }
            val explicitOverlaysSorted = explicitOverlays.sortedWith(compareBy({ it.level.level }))
            val uberOverlays = ArrayList<Layer>()
            val rest = ArrayList<Layer>()
            uber.forEach {
                val overlay = it.mediaItem.type as? Overlay
                if (overlay?.applyMode is ApplyAllBehindMode) uberOverlays.add(it) else rest.add(it)
            }
            val uberSorted = uberOverlays.sortedWith(compareBy({ it.level.level }))
            for (overlay in explicitOverlaysSorted) {
                val media = (overlay.mediaItem.type as? Overlay)!!
                val set = (media.applyMode as Layers).layers
                val state = renderStates.getOrPut(overlay.id) {
                    (renderLayerProvider as LayerIdAllocator).allocateBit()
                }
                // A target already removed from remaining is skipped, so the lowest-level explicit
                // overlay wins. If A at level 1 and B at level 2 both list X, X gets A's bits.
                set.forEach { targetId ->
                    val layer = remaining.remove(targetId)
                    if (layer != null) {
                        layerBits[targetId] = RenderLayersComponent(state.bitSet)
                    }
                }
            }

            // Explicit overlays together with the layers they left uncovered, in level order.
            val pendingIndices =
                ArrayDeque((explicitOverlaysSorted + remaining.values.toList()).sortedWith(compareBy({ it.level.level })))

            uberSorted.forEach {
                val state = renderStates.getOrPut(it.id) {
                    (renderLayerProvider as LayerIdAllocator).allocateBit()
                }
                // Drains queued entries with a strictly lower level, stopping at the first that is
                // not. For example, an overlay at level 5 with a queue of 2, 4, 7 claims 2 and 4,
                // then queues itself behind 7.
                while (!pendingIndices.isEmpty() && it.level.level > pendingIndices.first().level.level) {
                    val targetLayer = pendingIndices.removeFirst()
                    remaining.remove(targetLayer.id)
                    layerBits[targetLayer.id] = RenderLayersComponent(state.bitSet)
                }

                // uber overlay.
                pendingIndices.addLast(it)
            }

            // Without apply-all overlays, the scene default becomes the fallback.
            if (ranked.isEmpty()) {
                stateRef.value = fallbackBits?.let { RenderLayersComponent(it) }
            } else {
                var first = true
                ranked.forEach { overlay ->
                    val state = renderStates.getOrPut(overlay.id) {
                        (renderLayerProvider as LayerIdAllocator).allocateBit()
                    }
                    val bitSet = state.bitSet
                    // Now we need to apply one after the other when overlay is applied.
                    if (first) {
                        // The first apply-all overlay in level order sets the scene default.
                        stateRef.value = RenderLayersComponent(bitSet)
                        first = false
                    }

                    // Each apply-all overlay claims everything still queued, whatever its level,
                    // including the previous apply-all overlay. Each one therefore wraps the one
                    // before.
                    while (!pendingIndices.isEmpty()) {
                        val targetLayer = pendingIndices.removeFirst()
                        layerBits[targetLayer.id] = RenderLayersComponent(bitSet)
                    }
                    pendingIndices.addLast(overlay)
                }
            }
            // these are not covered by an overlay, so render directly.
            while (!pendingIndices.isEmpty()) {
                // When apply-all overlays exist, only the last of them reaches here; otherwise the
                // queued behind overlays and unclaimed layers all do.
                val targetLayer = pendingIndices.removeFirst()
                layerBits[targetLayer.id] = fallbackBits?.let { RenderLayersComponent(it) }
            }
            // Run last so that layerGroups reflects the final stateRef value.
            rebuildGroups()
        }


        /**
         * Returns the id of the resource key shared by all instances.
         */
        override fun nextId(): Int = KEY.id

        override fun release() {
        }

        private fun rebuildGroups() {
            layerGroups = SceneRenderOrderInfo(stateRef.value as RenderLayersComponent?, layerBits, renderStates)
        }

        companion object {
            val KEY = ResourceKey(OverlayRenderer2::class.java)
        }
}
