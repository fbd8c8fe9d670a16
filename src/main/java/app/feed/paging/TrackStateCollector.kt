/*
 * Calls handler with each value of the store's stateFlow, via collectLatest.
 */
package app.feed.paging

import kotlinx.coroutines.flow.collectLatest

suspend fun trackStateCollector(
    store: MusicViewModel,
    handler: (Any?) -> Unit
) {
    store.stateFlow().collectLatest { handler(it) }
}
