/*
 * Coroutine frame for MediaScanLauncher.withScanner that keeps the input, label and last result
 * between suspensions.
 */
package app.media8;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MediaScanContinuation extends ContinuationImpl {
    public Object input;
    public int label;
    public final MediaScanLauncher owner;
    public Object result;

    public MediaScanContinuation(MediaScanLauncher mediaScanLauncher, ContinuationImpl continuation) {
        super(continuation);
        this.owner = mediaScanLauncher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resumes withScanner with only this frame; the sign bit set just above marks the call as
        // a resumption.
        return this.owner.withScanner(null, null, this);
    }
}
