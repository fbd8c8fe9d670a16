/*
 * Default ResultHandler for TransformHandler; handle ignores both the context and the layer.
 */
package app.callback

import app.coroutines2.DelegatingEntityStore
import app.datatypes.Layer

object NoOpTransformListener : ResultHandler {
    override fun handle(context: DelegatingEntityStore, layer: Layer) {

    }
}
