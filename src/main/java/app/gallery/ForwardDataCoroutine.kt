package app.gallery

import app.reel.sink.Sink
import app.search.DataUpdatedEvent
import kotlinx.coroutines.flow.Flow

class ForwardDataCoroutine(val sink: Sink) {
    suspend operator fun invoke(flowData: Flow<*>) {
        // Passes the flow itself on, uncollected, inside a DataUpdatedEvent.
        sink(UnsplashEventState(DataUpdatedEvent(flowData)))
    }
}
