package reels;

import lifecycleflow.ResumeFlow;
import app.reel.sink.Sink;

/**
 * Holds only the sink given at construction; the field never changes.
 */
public final class ReelCallbacks {
    public final Sink callback;

    public ReelCallbacks(ResumeFlow resumeFlow, Sink callback) {
        this.callback = callback;
    }
}
