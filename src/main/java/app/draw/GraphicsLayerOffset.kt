package app.draw

import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerOffset(
    private val rotation: Float,
    private val block: () -> Float,
) : (GraphicsLayerScope) -> Unit {

    /**
     * Reads block on every invocation and passes its value plus the fixed rotation to rotationZ.
     */
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.rotationZ = block() + rotation
    }
}
