package app.reel.sink

/**
 * An effect of the store: run suspends while it works and may send events to the sink. This is
 * the Kotlin form of Action.java, whose Java signature cannot declare a suspend member that the
 * Kotlin effects (RunnableEffect, CombinedEffect, ModelEffect) override.
 */
interface Action {
    suspend fun run(sink: Sink)
}
