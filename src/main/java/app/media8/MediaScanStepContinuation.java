/*
 * Coroutine frame for MediaScanSession.scanFile holding its label and last result; each resume
 * sets the label's sign bit and calls scanFile again with this frame.
 */
package app.media8;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MediaScanStepContinuation extends ContinuationImpl {
    public int label;
    public final MediaScanSession owner;
    public Object result;

    public MediaScanStepContinuation(MediaScanSession mediaScanSession, ContinuationImpl continuation) {
        super(continuation);
        this.owner = mediaScanSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.scanFile(null, null, this);
    }
}
