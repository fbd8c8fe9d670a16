/*
 * Holds the paused state of StoryTemplatesPreviewInitializer.run between suspensions. On each
 * resume it saves the incoming value and calls run again with this same object.
 */
package app.analytics.appsflyer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionCheckContinuation extends ContinuationImpl {
    /**
     * Never written in this class, so it stays 0 until other code sets it.
     */
    public long startTime;
    public final StoryTemplatesPreviewInitializer owner;
    public Object result;
    public int label;

    public SessionCheckContinuation(StoryTemplatesPreviewInitializer storySetAsyncParallel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = storySetAsyncParallel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        // Whatever run returns is passed up unchanged to the code that resumed this continuation.
        Object outcome = this.owner.run(this);
        return outcome;
    }
}
