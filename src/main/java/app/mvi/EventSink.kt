package app.mvi

/** The store's event sink under the name the trim screen's callbacks give it. */
typealias EventSink = app.reel.sink.Sink
