/*
 * Turns each gallery event from the picker flow into exactly one callback call. A DataEvent with
 * data reports a MediaPickResult built from its first entry and ignores any later entries. Empty
 * data or a dismiss reports null.
 */
package app.gallery

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class PickerCollector(
    val scope: CoroutineScope,
    val callback: (MediaPickResult?) -> Unit,
) : FlowCollector<GalleryEvent> {
    override suspend fun emit(value: GalleryEvent) {
        when (value) {
            is DataEvent -> {
                // On an empty list the callback gets null and emit returns at once.
                val result = value.data.firstOrNull()
                    ?: return callback(null)

                val (uri, media) = result

                // Milliseconds are truncated to whole seconds, so 2500 ms becomes 2; Unsplash
                // items always count as zero-length stills.
                val durationSec = when (media) {
                    is GalleryMedia -> media.item.duration.milliseconds.inWholeSeconds
                    is UnsplashItem -> 0L
                }
                val isVideo = when (media) {
                    is GalleryMedia -> media.item.isVideo
                    is UnsplashItem -> false
                }
                callback(
                    MediaPickResult(
                        uri = uri.value,
                        durationSec = durationSec,
                        isVideo = isVideo,
                    ),
                )
            }

            GalleryEventDismiss -> callback(null)
        }
    }
}
