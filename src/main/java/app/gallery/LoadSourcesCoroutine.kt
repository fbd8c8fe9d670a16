/*
 * Turns the picked media into uri-and-item pairs and publishes the full list, with the processing
 * state switched on before and off after. Gallery items use their own uri, while Unsplash items
 * need an image url resolved first.
 */
package app.gallery

import app.reel.sink.Sink
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.coroutineScope

class LoadSourcesCoroutine(private val source: PickerState, private val repository: GalleryViewModel) {
    suspend operator fun invoke(sink: Sink) {
        sink(ProcessingState(true))
        val deferredUris = coroutineScope {
            (source as ProcessMediaEvent).media.map {
                when (it) {
                    is GalleryMedia -> {
                        it.item.uri to it
                    }
                    is UnsplashItem -> {
                        val photo = it.item
                        // An unresolved url yields a null entry instead of being dropped, so the
                        // check below can reject the whole list.
                        repository.resolveImageUrl(photo)?.let { uri -> uri to it }
                    }
                }
            }
        }
        // A single item without a resolved uri fails the whole selection
        if(deferredUris.any { it == null }) {
            repository.emit(LoadingFailed)
        } else {
            repository.publish(DataEvent(deferredUris.filterNotNull().toImmutableList()))
        }
        sink(ProcessingState(false))
    }
}
