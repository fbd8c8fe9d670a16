/*
 * Sends one event into the store's events channel, suspending while the channel cannot accept it.
 */
package app.reel.sink

internal suspend fun EventSender(runtime: Store, event: Any?) =
   runtime.events
      .send(event)
