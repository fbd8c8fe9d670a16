/*
 * Runs the pipeline's request loop. Each round drains waiting requests into the batches map and
 * renders them, then calls a() on the deferred map and b() on every batch set, and checks for
 * cancellation before the next round. Both maps are created once and reused by every round.
 */
package app.glyph2

import app.glyph.CacheEntry
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import s.w_2
import s.y_2

class GlyphCacheEviction(private val pipeline: GlyphPipeline) {

    suspend fun evict() {
        val batches = y_2<w_2>()
        val deferreds = y_2<CompletableDeferred<CacheEntry>>()
        // Stops before the first drain if already cancelled; drainRequests suspends on the channel
        // until a request arrives.
        if (!currentCoroutineContext().isActive) return
        pipeline.drainRequests(batches, deferreds)
        pipeline.processBatches(batches, deferreds)
        while (true) {
            deferreds.a()
            // Clears every glyph set, walking the map's slot groups of eight
            val values = batches.c
            val metadata = batches.a
            val lastGroup = metadata.size - 2
            if (lastGroup >= 0) {
                var group = 0
                while (true) {
                    var slots = metadata[group]
                    if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // Count is 8 for groups before lastGroup and 7 for lastGroup: with group 0
                        // and lastGroup 0, inv(0) = -1, whose top bit gives 1.
                        val count = 8 - (group - lastGroup).inv().ushr(31)
                        for (slot in 0 until count) {
                            if (slots and 0xFFL < 0x80L) {
                                (values[(group shl 3) + slot] as w_2).b()
                            }
                            slots = slots shr 8
                        }
                        if (count != 8) break
                    }
                    if (group == lastGroup) break
                    group++
                }
            }
            if (!currentCoroutineContext().isActive) break
            pipeline.drainRequests(batches, deferreds)
            pipeline.processBatches(batches, deferreds)
        }
    }
}
