/*
 * A two-argument function object that returns an updated copy of its first argument: kind 0 puts a
 * media item into a layer, and any other kind sets a media item's type.
 */
package app.datatypes

import app.media13.MediaType

class CopyWithFunction<S, T : Any>(
    private val kind: Int
) : Function2<S, T, S> {
    override fun invoke(p1: S, p2: T) =
        when (kind) {
            0 -> Layer.withMediaItem(p1 as Layer, p2 as MediaItem) as S
            else -> (p1 as MediaItem).copy(type = p2 as MediaType) as S
        }

    companion object {
        val LAYER_SET_MEDIA = CopyWithFunction<Layer, MediaItem>(0)
        val MEDIA_SET_VALUE = CopyWithFunction<MediaItem, MediaType>(1)
    }
}
