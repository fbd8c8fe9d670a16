package app.datatypes

import app.functional.Right
import app.util3.FailureException

/**
 * Selectors that pick a value out of an attachment, a layer or a media item.
 */
interface SelectorFunction<T, R> : (T) -> R {
    companion object {
        // Only music attachments are accepted; any other attachment fails.
        val ATTACHMENT = object : SelectorFunction<Attachment, Right<MusicAttachment>> {
            override fun invoke(attachment: Attachment): Right<MusicAttachment> {
                // Any other attachment type leaves through FailureException with code 0, so
                // callers never receive a non-music value.
                if (attachment !is MusicAttachment) {
                    throw FailureException(0)
                }
                return Right(attachment)
            }
        }

        /**
         * The result is typed as Attachment, so it can be passed straight to ATTACHMENT.
         */
        val LAYER = object : SelectorFunction<Layer, Attachment> {
            override fun invoke(layer: Layer) = layer.mediaItem
        }

        val MEDIA_ITEM = object : SelectorFunction<MediaItem, MediaType> {
            override fun invoke(mediaItem: MediaItem) = mediaItem.type
        }
    }
}
