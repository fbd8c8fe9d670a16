/*
 * State before the questions arrive; it holds only the sink, which Ready takes over once they
 * load.
 */
package app.processing

import app.reel.sink.Sink

data class Loading(
    override val sink: Sink
) : OnboardingState
