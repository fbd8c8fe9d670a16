package app.paywall

import app.reel.sink.Sink

object EventHandlerFactory : (Sink<PaywallSink>) -> LoadingState {
    override fun invoke(sink: Sink<PaywallSink>): LoadingState {
        // Creates a new EffectDispatcher for each sink it is given.
        return EffectDispatcher(sink)
    }
}
