package app.flow6

import app.reel.sink.Sink

data class WithData(
    val items: options.ItemList<*>,
    val sink: Sink,
) : Provider {
    /**
     * Only this state carries items. It returns the held sink unchanged.
     */
    override fun provideState(): Sink {
        return sink
    }
}
