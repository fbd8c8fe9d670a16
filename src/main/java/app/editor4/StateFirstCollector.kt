/*
 * Suspends until the music store's state flow emits once, then returns.
 */
package app.editor4

import app.feed.paging.MusicViewModel
import kotlinx.coroutines.flow.first

class StateFirstCollector(private val store: MusicViewModel) {
    suspend fun collect() {
        store.stateFlow().first()
    }
}
