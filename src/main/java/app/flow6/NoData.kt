/*
 * A Provider state with no items that returns its stored Sink from provideState.
 */
package app.flow6

import app.reel.sink.Sink

data class NoData(
    val sink: Sink,
) : Provider {
    override fun provideState(): Sink {
        return sink
    }
}
