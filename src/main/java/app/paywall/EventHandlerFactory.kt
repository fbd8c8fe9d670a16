package app.paywall

import app.reel.sink.Sink

object EventHandlerFactory : (Sink) -> Loading {
    override fun invoke(sink: Sink): Loading {
        // The first state, made for the store's sink: loading.
        return Loading(sink)
    }
}
