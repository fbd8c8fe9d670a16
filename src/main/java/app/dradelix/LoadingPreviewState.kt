package app.dradelix

import app.reel.sink.Sink

/** Preview screen state while the scene is loading. */
data class LoadingPreviewState(val hasSubscription: Boolean, override val eventSink: Sink): StateProvider {
    /**
     * The label is "Loading", not the class name.
     */
    override fun toString(): String =
        "Loading(hasSubscription=" + hasSubscription + ", eventSink=" + eventSink + ")"
}
