/*
 * Wraps a Layer as an entity component that can be passed to addBundles.
 */
package render.filter

import components.Config
import app.wrap.ComponentId
import app.wrap.SizedIterable
import app.datatypes.Layer

/**
 * Links an entity to its [Layer] instance.
 */
@JvmInline
internal value class MediaLayerComponent(val layer: Layer) : SizedIterable {

    /**
     * The component yields itself as its only element.
     */
    override fun elements() = listOf(this)

    override fun size() = (LOG.componentId as ComponentId).value

    companion object {

        val LOG = Config(MediaLayerComponent::class.java)
    }
}
