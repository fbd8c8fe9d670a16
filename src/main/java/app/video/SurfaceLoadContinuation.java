/*
 * Keeps FrameSource.fetchData's resume value, state label and Releasable job across suspension.
 * Resuming stores the value and calls fetchData again with this object as the only non-null
 * argument.
 */
package app.video;

import effect2.Releasable;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link FrameSource#fetchData}.
 */
public final class SurfaceLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Releasable job;
    public final FrameSource frameSource;

    public SurfaceLoadContinuation(FrameSource frameSource, ContinuationImpl continuation) {
        super(continuation);
        this.frameSource = frameSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit without disturbing the state bits; 3 becomes Integer.MIN_VALUE + 3.
        this.label |= Integer.MIN_VALUE;
        return this.frameSource.fetchData(null, null, null, this);
    }
}
