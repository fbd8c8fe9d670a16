/*
 * Keeps the progress of a paused call to CutoutRepository.cutout between suspensions, with the L$
 * fields and label holding its saved values and step.
 */
package app.media2;

import image.ProcessingConfig;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MediaContinuation extends ContinuationImpl {
    public ProcessingConfig L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public int label;
    public Object result;
    public final CutoutRepository this$0;

    public MediaContinuation(CutoutRepository cutoutRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = cutoutRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the lower bits, so label 2 becomes 0x80000002; cutout then
        // gets null for both arguments, so only this object carries the saved values.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.cutout(null, null, this);
    }
}
