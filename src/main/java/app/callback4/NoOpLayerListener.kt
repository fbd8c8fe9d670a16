/*
 * Implements onAreaChanged, onSurfaceChanged and onAreaResized with empty bodies, so these layer
 * notifications sent to it have no effect.
 */
package app.callback4

import app.coroutines.EffectContext
import app.coroutines2.DelegatingEntityStore
import app.datatypes.Layer

object NoOpLayerListener : RenderCallbacks {
    override fun onAreaChanged(context: EffectContext, layer: Layer) {
    }

    override fun onSurfaceChanged(context: DelegatingEntityStore, layer: Layer) {
    }

    override fun onAreaResized(context: EffectContext, layer: Layer) {
    }
}
