/*
 * Sends each event to the store's events channel from a new store coroutine, so the caller never
 * waits.
 */
package app.reel.sink

import kotlinx.coroutines.launch

class StoreEventSink(
	private val store: Store,
) : Sink {
	override fun invoke(event: Any?) {
		store.launch { store.events.send(event) }
	}
}
