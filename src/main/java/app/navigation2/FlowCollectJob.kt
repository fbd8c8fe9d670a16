package app.navigation2

import w3.SavedStateContext
import app.processing.PromotionViewModel
import app.reels2.EventCollector

class FlowCollectJob(private val source: PromotionViewModel, private val sink: SavedStateContext) {

    /**
     * Suspends until collecting source.events ends; each event goes to an EventCollector built on
     * sink.
     */
    suspend fun run() {
        source.events.collect(EventCollector(sink, 0x2))
    }
}
