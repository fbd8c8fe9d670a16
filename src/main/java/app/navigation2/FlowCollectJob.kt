/*
 * Feeds every event from a PromotionViewModel's events flow to an EventCollector built over a
 * NavHostController.
 */
package app.navigation2

import androidx.navigation.NavHostController
import app.processing.PromotionViewModel
import app.reels2.EventCollector

class FlowCollectJob(private val source: PromotionViewModel, private val sink: NavHostController) {

    /**
     * Returns only once the events flow completes or the calling coroutine is cancelled.
     */
    suspend fun run() {
        source.events.collect(EventCollector(sink, 0x2))
    }
}
