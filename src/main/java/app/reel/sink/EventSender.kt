package app.reel.sink

internal suspend fun EventSender(runtime: Store, event: Event) =
   runtime.events
      .send(event)
