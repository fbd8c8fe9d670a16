/*
 * Preview screen state once a scene has loaded, adding the scene and an app factory to the
 * subscription flag and event sink.
 */
package app.dradelix

import app.reel.sink.Sink
import app.datatypes.MediaScene

data class ReadyPreviewState(
    val scene: MediaScene, val hasSubscription: Boolean, val factory: PreviewAppFactory,override val eventSink: Sink
): StateProvider {
    override fun toString(): String =
        "Preview(scene=" + scene + ", hasSubscription=" + hasSubscription + ", factory=" + factory + ", eventSink=" + eventSink + ")"
}
