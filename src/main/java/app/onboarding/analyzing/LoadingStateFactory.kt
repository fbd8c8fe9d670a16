/*
 * Builds a new LoadingState around the given sink on every call.
 */
package app.onboarding.analyzing

import app.reel.sink.Sink

object LoadingStateFactory : kotlin.jvm.functions.Function1<Sink, LoadingState> {
    override fun invoke(p1: Sink): LoadingState {
        return LoadingState(p1)
    }
}
