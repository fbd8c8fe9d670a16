/*
 * Keeps the suspended state of LoadingTaskWatcher.awaitLoadingDone. invokeSuspend records the
 * resumed result, marks the label and calls awaitLoadingDone again, handing over this
 * continuation.
 */
package app.layers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AwaitLoadingDoneContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    /**
     * Watcher saved across a suspension, separate from the final watcher that owns this
     * continuation.
     */
    public LoadingTaskWatcher savedWatcher;

    public final LoadingTaskWatcher watcher;

    public AwaitLoadingDoneContinuation(LoadingTaskWatcher repo, ContinuationImpl continuation) {
        super(continuation);
        this.watcher = repo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit tells the suspend function it is resuming
        this.label |= Integer.MIN_VALUE;
        return this.watcher.awaitLoadingDone(this);
    }
}
