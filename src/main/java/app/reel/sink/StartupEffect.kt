package app.reel.sink

// The incoming sink is ignored; the effect always runs against the shared empty sink.
suspend fun StartupEffect(state: Sink, effect: RunnableEffect) =
   effect.run(BlackholeSink.INSTANCE)
