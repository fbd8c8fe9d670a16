package app.textedit

import app.datatypes.Transform
import app.coroutines2.DelegatingEntityStore
import app.editor2.buildRichTextWithDefaults
import app.media13.TextMedia
import app.scene.setup.SceneSystem
import app.ui.focus.FocusDispatchFunction
import app.ui.paywall.getLayerBitSet
import app.ui.paywall.resetLayerState

class LayerRenderAction(
    private val layer: TextMedia,
    private val store: SceneSystem,
    private val onRendered: FocusDispatchFunction
) {
    suspend fun run(scope: DelegatingEntityStore) {
        val scene = store.scene
        // The y offset is half the layer height, e.g. 40 for a layer 80 high.
        val transform = Transform(0f, layer.size.height / 2, 0f, 1f)

        val layerBitSet = scope.getLayerBitSet()

        // If no entity is built, the method returns early and onRendered is never called.
        val (_, layerEntity) = scope.buildRichTextWithDefaults(
            layer, scene, transform, store.scene, bitSet = layerBitSet
        ) ?: return

        // Configuration and state reset run before onRendered receives the entity.
        store.config.onSurfaceChanged(scope, layerEntity)
        scope.resetLayerState(layerEntity)
        onRendered(layerEntity)
    }
}
