/*
 * Holds VideoDataSource.fetchData's resume value, state label and Releasable job while it is
 * suspended. invokeSuspend stores the value and calls fetchData again, passing null for the first
 * three arguments and this continuation last.
 */
package app.video;

import effect2.Releasable;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link VideoDataSource#fetchData}.
 */
public final class PreviewLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Releasable job;
    public final VideoDataSource videoDataSource;

    public PreviewLoadContinuation(VideoDataSource videoDataSource, ContinuationImpl continuation) {
        super(continuation);
        this.videoDataSource = videoDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit changes; a label of 1 becomes Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return this.videoDataSource.fetchData(null, null, null, this);
    }
}
