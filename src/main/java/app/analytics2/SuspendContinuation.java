/*
 * Keeps the progress of AmplitudeTracker.awaitDeviceId while it is suspended. On resume it records
 * the result, sets the top bit of state, and calls awaitDeviceId again with itself.
 */
package app.analytics2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public AmplitudeTracker trackerRef;
    public final AmplitudeTracker tracker;

    public SuspendContinuation(AmplitudeTracker tracker, ContinuationImpl continuation) {
        super(continuation);
        this.tracker = tracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags this call as a resume.
        this.state |= Integer.MIN_VALUE;
        return this.tracker.awaitDeviceId(this);
    }
}
