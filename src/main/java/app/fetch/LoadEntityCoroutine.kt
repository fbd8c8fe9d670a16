/*
 * Renders one photo with a default transform, no filters and no config, using the store's current
 * layer bits. It then resets layer state with the resulting layer and passes that layer to the
 * callback.
 */
package app.fetch

import app.datatypes.Layer as LoaderConfig
import app.coroutines2.DelegatingEntityStore
import app.media13.Photo
import app.media3.EditRenderer
import app.ui.paywall.getLayerBitSet
import app.ui.paywall.resetLayerState
import app.datatypes.Transform as ProductQueryParams
import java.util.BitSet

class LoadEntityCoroutine(
    private val source: Photo,
    private val onResult: (LoaderConfig) -> Any?
) : suspend (DelegatingEntityStore) -> Unit {
    override suspend operator fun invoke(scope: DelegatingEntityStore) {
        val layerBitSet: BitSet? = scope.getLayerBitSet()
        val result = EditRenderer.renderEntity(scope, source, ProductQueryParams(), null, null, layerBitSet)
        val loaderConfig = result?.second
        // When the renderer returns null, neither the reset nor the callback runs, so onResult is
        // never called.
        loaderConfig?.let {
            scope.resetLayerState(loaderConfig)
            this.onResult.invoke(loaderConfig) // Invoke the callback
        }
    }
}
