/*
 * Wraps a paging flow of photos in a data-updated event and sends it to the constructor's sink.
 */
package app.gallery

import app.reel.sink.Sink
import app.search.DataUpdatedEvent
import androidx.paging.PagingData
import app.unsplash.model.UnsplashPhoto
import kotlinx.coroutines.flow.Flow

class ForwardDataCoroutine(val sink: Sink) {
    suspend operator fun invoke(flowData: Flow<PagingData<UnsplashPhoto>>) {
        sink(UnsplashEventState(DataUpdatedEvent(flowData)))
    }
}
