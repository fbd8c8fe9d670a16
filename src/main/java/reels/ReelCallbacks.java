/*
 * Wraps one Sink as the final field callback, set from the constructor's second argument.
 */
package reels;

import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import app.reel.sink.Sink;

public final class ReelCallbacks {
    public final Sink callback;

    public ReelCallbacks(LifecycleStartStopEffectScope resumeFlow, Sink callback) {
        this.callback = callback;
    }
}
