package mediasource

import app.media10.MediaListCache
import gallery.GalleryDirectory
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * The media picker's gallery directories over the device's media list ([cache]): the one Recents
 * directory, holding every picture and video newest first (reloaded when stale).
 */
internal class MediaSource(val cache: MediaListCache) {
    suspend fun loadDirectories(): PersistentList<GalleryDirectory> =
        persistentListOf(GalleryDirectory.RECENTS.copy(galleryItems = cache.refresh().toImmutableList()))
}
