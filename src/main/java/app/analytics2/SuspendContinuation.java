package app.analytics2;

import app.coroutines5.ContextContinuation;

/**
 * Sets the top bit of state and re-enters awaitDeviceId with this same object; its result passes
 * straight back.
 */
public final class SuspendContinuation extends ContextContinuation {
    public Object result;
    public int state;
    public AmplitudeTracker trackerRef;
    public final AmplitudeTracker tracker;

    public SuspendContinuation(AmplitudeTracker tracker, ContextContinuation continuation) {
        super(continuation);
        this.tracker = tracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.tracker.awaitDeviceId(this);
    }
}
