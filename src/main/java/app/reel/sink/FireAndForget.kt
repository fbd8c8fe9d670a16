package app.reel.sink

/** The action run on its own: what it sends goes nowhere (BlackholeSink). */
fun Action.fireAndForget(): Action = RunnableEffect { run(BlackholeSink.INSTANCE) }
