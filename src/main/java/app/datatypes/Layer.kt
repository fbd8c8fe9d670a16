package app.datatypes

import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * A media item placed at a layer level.
 * Serializable; keys follow the property names, so renames change the format.
 */
@Serializable(with = LayerSerializer::class)
data class Layer(
    val id: UUID,
    val mediaItem: MediaItem,
    val level: LayerLevel,
) {
    /** A copy with only mediaItem changed, as the layer setters call it. */
    fun withMediaItem(mediaItem: MediaItem): Layer = copy(mediaItem = mediaItem)

    override fun toString(): String {
        return "Layer(id=$id, mediaItem=$mediaItem, level=$level)"
    }
    companion object {
        /**
         * Returns a copy with only mediaItem changed; id and level are kept.
         */
        fun withMediaItem(layer: Layer, mediaItem: MediaItem) = layer.copy(mediaItem = mediaItem)
    }
}
