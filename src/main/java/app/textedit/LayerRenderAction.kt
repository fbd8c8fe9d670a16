/*
 * Places a text layer in the scene and reports the resulting entity. run builds rich text with the
 * scope's layer bit set as mask, then notifies the store's listener, resets the entity's layer
 * state and passes the entity to onRendered. If buildRichText returns null, run returns before any
 * of those three calls.
 */
package app.textedit

import app.datatypes.Transform
import app.coroutines2.DelegatingEntityStore
import app.editor2.buildRichText
import app.media13.TextMedia
import app.scene.setup.NewTextSystem as SceneSystem
import app.ui.paywall.getLayerBitSet
import app.ui.paywall.resetLayerState

class LayerRenderAction(
    private val layer: TextMedia,
    private val store: SceneSystem,
    private val onRendered: (Any?) -> Any?
) {
    suspend fun run(scope: DelegatingEntityStore) {
        // store.defaultSize serves both as the scene argument and as the later size argument of
        // buildRichText.
        val scene = store.defaultSize
        // The y offset is half the text's size, e.g. 40 for a text 80 high.
        val transform = Transform(0f, layer.parameters.textSize / 2, 0f, 1f)

        // The bit set is read from the scope before building so it can be passed as the new
        // entity's mask.
        val layerBitSet = scope.getLayerBitSet()

        val (_, layerEntity) = buildRichText(
            scope, layer, scene, transform, store.defaultSize, mask = layerBitSet
        ) ?: return

        // The listener is notified before the layer state is reset, and the callback comes last,
        // once the entity is set up.
        store.listener.onSurfaceChanged(scope, layerEntity)
        scope.resetLayerState(layerEntity)
        onRendered(layerEntity)
    }
}
